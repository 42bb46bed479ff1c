// Stand-ins for the two kotlin-stdlib continuations (private there) that createCoroutineUnintercepted wraps
// around a suspend lambda that cannot create its own: the first resume runs the block with this continuation,
// the second hands the block's result on. UndispatchedContinuation serves an empty context, ScopedContinuation
// carries any other context.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package vb

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl

class UndispatchedContinuation(
    completion: Continuation<Any?>,
    private val block: (Any?, Continuation<Any?>) -> Any?,
    private val receiver: Any?
) : RestrictedContinuationImpl(completion) {
    private var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? = when (label) {
        0 -> { label = 1; result.getOrThrow(); block(receiver, this) }
        1 -> { label = 2; result.getOrThrow() }
        else -> error("This coroutine had already completed")
    }
}

class ScopedContinuation(
    completion: Continuation<Any?>,
    context: CoroutineContext,
    private val block: (Any?, Continuation<Any?>) -> Any?,
    private val receiver: Any?
) : ContinuationImpl(completion, context) {
    private var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? = when (label) {
        0 -> { label = 1; result.getOrThrow(); block(receiver, this) }
        1 -> { label = 2; result.getOrThrow() }
        else -> error("This coroutine had already completed")
    }
}
