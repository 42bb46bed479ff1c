/*
 * Base type for a receiver that takes values of T through the suspending consume.
 */
package sequences

abstract class SequenceConsumer<T> {
    abstract suspend fun consume(value: T)
}
