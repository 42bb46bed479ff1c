package sequences

/**
 * A sequence that returns the same [iterator] on every call.
 */
class IteratorSequence<out T>(val iterator: Iterator<T>) : Sequence<T> {
    /**
     * Always returns the same iterator, so a second pass sees only the elements not yet consumed.
     */
    override fun iterator(): Iterator<T> = iterator
}
