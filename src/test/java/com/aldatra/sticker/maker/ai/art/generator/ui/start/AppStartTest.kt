package com.aldatra.sticker.maker.ai.art.generator.ui.start

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Messenger
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.work.testing.WorkManagerTestInitHelper
import com.aldatra.sticker.maker.ai.art.generator.ui.cutout.JobSteps
import com.aldatra.sticker.maker.ai.art.generator.ui.home.HomeFragmentTest.Companion.navController
import com.aldatra.sticker.maker.ai.art.generator.ui.home.HomeFragmentTest.Companion.waitForDestination
import com.aldatra.sticker.maker.ai.art.generator.ui.main.MainActivity
import com.aldatra.sticker.maker.ai.art.generator.ui.recognition.StillImageActivity
import com.google.firebase.sessions.SessionLifecycleService
import com.sticker.maker.image.creator.ai.picture.generator.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * The app's start as a user sees it: the launcher activity runs its own flow (splash, remote
 * config, consent) into the main screen, whose Home tab lists the built-in packs. Also the
 * README's start command: it prints the texts on screen and saves a screenshot under target/.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun startRunsToHomeListingTheBuiltInPacks() {
        val main = startApp()
        val texts = textsOf(main.window.decorView)
        println("Screen texts: $texts")
        saveScreenshot(main, File("target/start-screenshot.png"))

        assertEquals(MainActivity::class.java, main.javaClass)
        assertTrue(texts.toString(), texts.containsAll(listOf("Shapes", "Blinking Shapes")))
    }

    @Test
    fun offlineTheAdSetUpIsNotRestartedAfterEachFailedAttempt() {
        val main = startApp()
        val states = mutableListOf<Boolean>()
        main.ironSourceInitManager.initializedLiveData.observeForever { states += it }
        repeat(50) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(100) }

        // the current state, then at most the failure of the attempt the main screen made (an attempt fails within seconds)
        assertTrue(states.toString(), states.size <= 2)
    }

    @Test
    fun aSharedImageAsksForItsCreationTypeOnlyOnceThoughTheMainScreenIsRecreated() {
        val app = RuntimeEnvironment.getApplication()
        val image = File(app.cacheDir, "shared.png")
        image.outputStream().use { Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val main = startApp(Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(image)))
        val steps = JobSteps(main)
        waitForDestination(main, R.id.stickerCreationTypeDialog)
        val dialog = steps.shown(DialogFragment::class.java)
        waitFor(5_000) { steps.text(dialog.requireView(), app.getString(R.string.sticker_creation_objects_detection_flow)) }.performClick()
        steps.started(StillImageActivity::class.java)

        // a configuration change rebuilds the main screen with the same launch intent
        val newMain = recreate(main)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertEquals(R.id.homeFragment, navController(newMain).currentDestination?.id)
    }

    companion object {
        /** Launches the launcher activity (with [launch], a share for instance) and follows the app's own flow into MainActivity. */
        fun startApp(launch: Intent? = null): MainActivity {
            val app = RuntimeEnvironment.getApplication()
            // Robolectric runs no startup provider: WorkManager is set up as its initializer would.
            WorkManagerTestInitHelper.initializeTestWorkManager(app)
            // Firebase Sessions binds to its service; Robolectric gives that service no binder.
            shadowOf(app).setComponentNameAndServiceForBindService(
                ComponentName(app, SessionLifecycleService::class.java),
                Messenger(Handler(Looper.getMainLooper())).binder
            )
            val start = Robolectric.buildActivity(StartActivity::class.java, launch).setup()
            val next = waitFor(20_000) { shadowOf(app).nextStartedActivity }
            assertEquals(MainActivity::class.java.name, next.component?.className)
            start.pause().stop().destroy()
            val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
            waitFor(10_000) { main.findViewById<RecyclerView>(com.sticker.maker.image.creator.ai.picture.generator.R.id.recyclerView)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }
            // Robolectric's clock starts near zero, a device's long before the first tap: the app's debounced
            // click listeners (1 s) would drop a tap made before the clock passes a second.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            return main
        }

        /** Recreates the main screen as a configuration change does and gives the new one. */
        fun recreate(main: MainActivity): MainActivity {
            var recreated: MainActivity? = null
            main.application.registerActivityLifecycleCallbacks(object : android.app.Application.ActivityLifecycleCallbacks {
                override fun onActivityCreated(activity: Activity, state: android.os.Bundle?) { recreated = activity as? MainActivity }
                override fun onActivityStarted(activity: Activity) = Unit
                override fun onActivityResumed(activity: Activity) = Unit
                override fun onActivityPaused(activity: Activity) = Unit
                override fun onActivityStopped(activity: Activity) = Unit
                override fun onActivitySaveInstanceState(activity: Activity, outState: android.os.Bundle) = Unit
                override fun onActivityDestroyed(activity: Activity) = Unit
            })
            main.recreate()
            return waitFor(5_000) { recreated }
        }

        /** Runs the main looper and lets background work go on until [probe] gives a value. */
        fun <T : Any> waitFor(millis: Long, probe: () -> T?): T {
            val end = System.currentTimeMillis() + millis
            while (true) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                probe()?.let { return it }
                check(System.currentTimeMillis() < end) { "timed out" }
                Thread.sleep(50)
            }
        }

        fun textsOf(view: View): List<String> = when {
            !view.isShown -> emptyList()
            view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
            view is ViewGroup -> (0 until view.childCount).flatMap { textsOf(view.getChildAt(it)) }
            else -> emptyList()
        }

        fun saveScreenshot(activity: Activity, file: File) {
            val root = activity.window.decorView
            val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            file.parentFile?.mkdirs()
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
}
