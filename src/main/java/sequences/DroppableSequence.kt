package sequences

interface DroppableSequence<T> : Sequence<T> {
    /**
     * Returns a DropSequence, so repeated calls can merge their counts.
     */
    fun drop(n: Int): DropSequence<T>
}
