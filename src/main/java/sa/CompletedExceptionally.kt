package sa

/**
 * The final state of a coroutine that failed with [cause] (kotlinx.coroutines' CompletedExceptionally).
 */
open class CompletedExceptionally(@JvmField val cause: Throwable) {
    override fun toString(): String = "CompletedExceptionally[$cause]"
}
