package sequences

/**
 * A wrapper class that adapts a [Sequence] to an [Iterable].
 */
class IterableWrapper<out T : Any>(val sequence: Sequence<T?>) : Iterable<T?> {
    /**
     * Each call delegates to the sequence, so whether it can be iterated more than once depends on
     * that sequence.
     */
    override fun iterator(): Iterator<T?> = sequence.iterator()
}
