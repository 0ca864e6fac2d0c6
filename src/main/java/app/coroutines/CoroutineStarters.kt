// The debug probes, the job states, the scope coroutine, the thread-context helpers and the timeout
// exception's coroutine field are internal to their libraries.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlin.coroutines.jvm.internal.probeCoroutineResumed

import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

// Runs the block right away in the caller's thread, with the completion's thread context installed.
fun <R, T> (suspend R.() -> T).startUndispatched(receiver: R, completion: Continuation<T>): Unit {
    // The probe may return a wrapper; it is used from here on so debug tooling can track this
    // coroutine.
    val completion = probeCoroutineCreated(completion)

    val result = try {
        val context = completion.context
        // The context's thread elements are installed only for the synchronous start and are
        // restored in finally, even if the block throws.
        val oldValue = updateThreadContext(context, null)

        try {
            probeCoroutineResumed(completion)
            startCoroutineUninterceptedOrReturn(receiver, completion)
        } finally {
            restoreThreadContext(context, oldValue)
        }

    } catch (e: Throwable) {
        completion.resumeWith(Result.failure(e))
        return
    }

    // COROUTINE_SUSPENDED means the block will resume the completion itself later; any other value
    // is delivered now.
    if (result !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        completion.resumeWith(Result.success(result as T))
    }
}

// Starts the block in the coroutine and returns its final state, or COROUTINE_SUSPENDED while it still runs.
internal fun <R, T> callUndispatchedResult(coroutine: ScopeCoroutine<T>, receiver: R, block: suspend R.() -> T): Any? {
    // A synchronous throw becomes a failed state, just as if the block had completed with that
    // exception.
    val startResultState: Any? = try {
        block.startCoroutineUninterceptedOrReturn(receiver, coroutine)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }

    // While the block is suspended, the job has nothing to complete yet.
    if (startResultState === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED

    val state = coroutine.makeCompletingOnce(startResultState)
    return when {
        state === COMPLETING_WAITING_CHILDREN -> COROUTINE_SUSPENDED
        // A failure recorded in the job is rethrown to the caller rather than returned.
        state is CompletedExceptionally -> throw state.cause
        else -> state.unboxState()
    }
}

// Like callUndispatchedResult, but a timeout of this very coroutine hands back the block's own result.
internal fun <R, T> callWithTimeoutSafely(coroutine: ScopeCoroutine<T>, receiver: R, block: suspend R.() -> T): Any? {
    val result = try {
        block.startCoroutineUninterceptedOrReturn(receiver, coroutine)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }

    return when {
        result === COROUTINE_SUSPENDED -> COROUTINE_SUSPENDED
        else -> {
            val state = coroutine.makeCompletingOnce(result)
            when {
                state === COMPLETING_WAITING_CHILDREN -> COROUTINE_SUSPENDED
                state is CompletedExceptionally -> {
                    val cause = state.cause
                    // Only a timeout raised for this coroutine is absorbed; a timeout from another
                    // coroutine, or any other cause, is rethrown.
                    if (cause is TimeoutCancellationException && cause.coroutine === coroutine
                    ) {
                        // The block's own failure takes priority over the timeout; otherwise its
                        // returned value is handed back.
                        if (result is CompletedExceptionally) throw result.cause
                        result
                    } else
                        throw cause
                }
                else -> state.unboxState()
            }
        }
    }
}
