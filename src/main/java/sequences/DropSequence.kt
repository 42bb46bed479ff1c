/*
 * Lazily skips the first count elements of a wrapped sequence; chained drop calls add their counts
 * together into one wrapper.
 */
package sequences

class DropSequence<T>(
    val sequence: Sequence<T>,
    val count: Int
) : Sequence<T>, DroppableSequence<T> {

    init {
        require(count >= 0) { "count must be non-negative, but was $count." }
    }

    /**
     * For example, drop(2) on a count of 3 gives a new DropSequence over the same source with
     * count 5.
     */
    override fun drop(n: Int): DropSequence<T> {
        val total = this.count + n
        // on overflow, wrap this sequence instead of summing the counts
        return if (total < 0) DropSequence(this, n) else DropSequence(sequence, total)
    }
    override fun iterator(): Iterator<T> = iterator {
        val iterator = sequence.iterator()
        var remaining = count

        while (remaining > 0 && iterator.hasNext()) {
            iterator.next()
            remaining--
        }

        while (iterator.hasNext()) {
            yield(iterator.next())
        }
    }
}
