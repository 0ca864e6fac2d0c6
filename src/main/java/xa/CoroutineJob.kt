package xa

import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import sa.CompletedExceptionally

/**
 * The completion of a block started in place (the part of kotlinx.coroutines' ScopeCoroutine that
 * is called): it takes the block's final state once, and a result that arrives after the block
 * suspended is handed on to [uCont].
 */
open class CoroutineJob<T>(
    final override val context: CoroutineContext,
    private val uCont: Continuation<T>,
) : Continuation<T> {

    private val state = AtomicReference<Any?>(Active)

    /**
     * Takes [proposedUpdate] (a value or a CompletedExceptionally) as the final state and returns it.
     */
    fun makeCompletingOnce(proposedUpdate: Any?): Any? {
        check(state.compareAndSet(Active, proposedUpdate)) { "Job $this is already complete" }
        return proposedUpdate
    }

    override fun resumeWith(result: Result<T>) {
        makeCompletingOnce(result.fold({ it }, { CompletedExceptionally(it) }))
        uCont.resumeWith(result)
    }

    private object Active
}
