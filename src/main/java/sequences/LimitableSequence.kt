package sequences

interface LimitableSequence<T> : Sequence<T> {
    /**
     * Returns a TakeSequence, so repeated calls can merge their counts.
     */
    fun take(n: Int): TakeSequence<T>
}
