/*
 * Attaches a suppressed exception to its cause, using Throwable.addSuppressed when the Android SDK
 * level read by reflection is 19 or higher or unknown, and otherwise deferring to the
 * PlatformSupport superclass.
 */
package app.compat

import app.math.PlatformSupport

internal abstract class SuppressingThrowableHandler : PlatformSupport() {

    private fun isAtLeastSdk(apiLevel: Int): Boolean {
        val sdkInt = SdkVersion.sdkInt
        // An unknown level, as on a plain JVM, counts as new enough; sdkInt 18 returns false for
        // 19.
        return sdkInt == null || sdkInt >= apiLevel
    }

    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        if (isAtLeastSdk(19)) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressed(cause, exception)
        }
    }

    private object SdkVersion {

        /**
         * SDK_INT read by reflection; null where it can't be read or isn't positive.
         */
        @JvmField
        val sdkInt: Int? = try {
            val buildVersionClass = Class.forName("android.os.Build\$VERSION")
            buildVersionClass.getField("SDK_INT").get(null) as? Int
        } catch (e: Throwable) {
            null
        }?.takeIf {
            it > 0
        }
    }
}
