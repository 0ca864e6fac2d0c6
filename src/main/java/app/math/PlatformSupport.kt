package app.math

import app.random.DefaultRandom
import java.lang.reflect.Method
import kotlin.random.Random

/**
 * Access point to Java version-dependent functionality, looked up through reflection.
 */
internal abstract class PlatformSupport {
    /** Adds [exception] to the list of exceptions suppressed by [cause], if the platform supports it. */
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // When the lookup found no method, ?. skips the call and the exception is not recorded as
        // suppressed.
        ThrowableMethods.addSuppressed?.invoke(cause, exception)
    }

    /** Creates a new random number generator. */
    open fun random(): Random = DefaultRandom()

    private object ThrowableMethods {
        val addSuppressed: Method?

        @Suppress("UNUSED")
        val getSuppressed: Method?

        init {
            // Looked up by reflection, so where Throwable has no addSuppressed the field stays
            // null.
            val methods: Array<Method> = Throwable::class.java.methods
            addSuppressed =
                methods.find { m -> m.name == "addSuppressed" && m.parameterTypes.lastOrNull() == Throwable::class.java }
            getSuppressed =
                methods.find { m -> m.name == "getSuppressed" }
        }
    }
}
