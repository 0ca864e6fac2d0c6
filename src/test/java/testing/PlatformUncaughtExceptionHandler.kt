package testing

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * The JVM has no default handler for uncaught exceptions, where Android has one; without it
 * Crashlytics' handler ends the test JVM on any background exception. This one reports the
 * exception, as the platform's handler would, and the tests go on.
 */
class PlatformUncaughtExceptionHandler : RunListener() {
    override fun testRunStarted(description: Description?) {
        Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            System.err.println("Uncaught exception in ${thread.name}: $e")
            e.printStackTrace()
        }
    }
}
