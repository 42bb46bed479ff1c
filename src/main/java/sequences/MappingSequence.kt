package sequences

import function.Function1

/**
 * A sequence which returns the results of applying the given [transformer] function
 * to the values in the given [sequence].
 *
 * @param R the return type of the transformer.
 */
class MappingSequence<T, R>(
    val sequence: Sequence<T>, val transformer: Function1<T, R>) : Sequence<R> {
    override fun iterator(): Iterator<R> = iterator {
        // Lazy: the transformer runs once per element, only when that element is pulled.
        for (e in sequence) yield(transformer.invoke(e))
    }
}
