/*
 * Drives the recognition screens end to end under Robolectric, starting from the real app start.
 * With a creation type chosen, the app opens the typed picker, StillImageActivity; from the create
 * button with the redesign flag on, it opens the editor, StillImageActivityV2. Each test paints a
 * red shape into a picture, runs the activity the main activity started for a result, acts on it,
 * and hands its result back through JobSteps.answer. It then checks the returned PNG and what the
 * app starts next. Remote flags are overridden through the local debug config, and waits poll with
 * waitFor until a condition yields a value.
 */
package com.aldatra.sticker.maker.ai.art.generator.ui.recognition

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.navigation.Navigation
import com.aldatra.remoteconfig.FeatureFlagManager
import com.aldatra.sticker.maker.ai.art.generator.ui.cutout.CutOutActivity
import com.aldatra.sticker.maker.ai.art.generator.ui.cutout.JobSteps
import com.aldatra.sticker.maker.ai.art.generator.ui.profile.ProfileFlow.idle
import com.aldatra.sticker.maker.ai.art.generator.ui.start.AppStartTest
import com.aldatra.sticker.maker.ai.art.generator.ui.start.AppStartTest.Companion.waitFor
import com.aldatra.sticker.maker.ai.art.generator.utils.ml.GraphicOverlay
import com.sticker.maker.image.creator.ai.picture.generator.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity.IntentForResult

/**
 * The recognition jobs from the app's start: with a creation type the typed picker cuts out what
 * its detector found; without one (the redesign flag) the editor crops, rotates, flips or detects.
 */
@RunWith(RobolectricTestRunner::class)
class RecognitionJobsTest {
    /**
     * Both screens return the result image's URI under this extra, and result() reads it from the
     * finished activity's result intent.
     */
    private val key = "com.google.mlkit.vision.demo.KEY_IMAGE_URI"
    private val red = Paint().apply { color = Color.RED }

    /** Starts the app with these remote flags overridden (the rest keep their defaults). */
    private fun start(redesign: Boolean, faceTab: Boolean = true) = JobSteps(AppStartTest.startApp()).also {
        // The app is already started when the flags are written, so they only govern screens
        // opened later in the test; runBlocking holds the test until both overrides are stored.
        runBlocking {
            val flags = FeatureFlagManager.getInstance().localDebugConfigManager
            flags.overrideRemoteConfigValue("is_redesign_enabled", redesign.toString())
            flags.overrideRemoteConfigValue("is_face_detection_available", faceTab.toString())
        }
    }

    /**
     * A down and an up at the same point make a tap, and the default point is the view's centre.
     */
    private fun tap(view: View, x: Float = view.width / 2f, y: Float = view.height / 2f) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
    }

    /**
     * The !! fails the test when the activity finished without a result image in its intent.
     */
    private fun JobSteps.result(activity: Activity): Bitmap = decode(shadowOf(activity).resultIntent.getParcelableExtra(key, Uri::class.java)!!)

    /**
     * Near-red is accepted, with red above 200, green below 60 and alpha above 200, so pixels
     * softened by scaling or edge blending still count.
     */
    private fun isRed(pixel: Int) = Color.red(pixel) > 200 && Color.green(pixel) < 60 && Color.alpha(pixel) > 200

    /**
     * Pairs the pending request from started(cls) with a real activity built and set up from that
     * request's own intent, so the activity sees the same extras and answer can route its result
     * back under the request code.
     */
    private fun <T : Activity> JobSteps.open(cls: Class<T>): Pair<IntentForResult, T> =
        started(cls).let { it to Robolectric.buildActivity(cls, it.intent).setup().get() }

    /**
     * Accepts the tutorial dialog only once it is added and has a view, so its buttons exist when
     * the test clicks them.
     */
    private fun JobSteps.tutorial(activity: StillImageActivityV2) = waitFor(5_000) {
        activity.supportFragmentManager.findFragmentByTag("TutorialDialog")?.takeIf { it.isAdded && it.view != null } as DialogFragment?
    }

    @Test
    fun typedPickerCutsTheTappedObjectToASquarePngThatTheCropScreenSavesIntoAPack(): Unit = with(start(redesign = false)) {
        // Choosing the objects creation type with a picture holding a red rectangle makes the app
        // open the typed picker.
        create(R.string.sticker_creation_objects_detection_flow, picture("shape.png") { drawRect(100f, 60f, 200f, 140f, red) })
        val (request, picker) = open(StillImageActivity::class.java)
        // Tapping before the detector has drawn a graphic on the overlay would hit nothing, so the
        // test waits for the first one.
        waitFor(10_000) { picker.findViewById<GraphicOverlay>(R.id.graphic_overlay).graphics.firstOrNull() }
        tap(picker.findViewById(R.id.imagePreview))
        answer(main, request, picker)

        val sticker = result(picker)
        // A square result with red at its centre shows the tapped rectangle was cut out and
        // centred.
        assertEquals(sticker.width, sticker.height)
        assertTrue(isRed(sticker.getPixel(sticker.width / 2, sticker.height / 2)))
        val crop = started(CutOutActivity::class.java)
        assertEquals(368, crop.requestCode)
        val cutOut = openCutOut(crop)
        // a recognition result is scaled up to sticker size and skips the crop step
        assertEquals(512, cutOut.getDrawView().getResultBitmap()!!.width)
        cutOut.findViewById<View>(R.id.done).performClick()
        answer(main, crop, cutOut)
        // Done on the cut-out screen, answered back to the main activity, saves the sticker, and
        // exactly one pack directory appears.
        assertEquals(1, waitFor(10_000) { packDirs().takeIf { it.isNotEmpty() } }.size)
    }

    @Test
    fun typedPickerWithNothingToFindShowsTheTypesMessage(): Unit = with(start(redesign = false)) {
        // A plain picture holds no face, so the face picker shows its no_faces message and a tap
        // finds nothing to return.
        create(R.string.sticker_creation_face_detection_flow, picture("plain.png"))
        val (_, picker) = open(StillImageActivity::class.java)
        val message = app.getString(R.string.no_faces)
        waitFor(10_000) { AppStartTest.textsOf(picker.window.decorView).takeIf { message in it } }
        tap(picker.findViewById(R.id.imagePreview))
        // Idling lets any pending result or finish run before the check that the picker is still
        // open.
        idle(1_500)
        assertFalse(picker.isFinishing)
    }

    @Test
    fun editorOpensInCropModeAndReturnsTheFlippedRotatedCrop(): Unit = with(start(redesign = true)) {
        // a red square in the top-left quarter; no creation type: the create button goes straight to the picker
        main.findViewById<View>(R.id.createButton).performClick()
        answerPicker(picture("quarter.png", 200, 200) { drawRect(0f, 0f, 100f, 100f, red) })
        val (request, editor) = open(StillImageActivityV2::class.java)
        // The editor starts in crop mode, with crop and rotate shown and the AI preview hidden.
        assertTrue(editor.findViewById<View>(R.id.crop).isShown && editor.findViewById<View>(R.id.rotate).isShown)
        assertFalse(editor.findViewById<View>(R.id.previewAI).isShown)
        waitFor(5_000) { true.takeIf { editor.findViewById<View>(R.id.preview).isShown } }
        editor.findViewById<View>(R.id.flipVertical).performClick()
        editor.findViewById<View>(R.id.rotate).performClick()
        editor.findViewById<View>(R.id.crop).performClick()
        answer(main, request, editor)

        // flipped down to the bottom-left, then turned a quarter anticlockwise to the bottom-right
        val cropped = result(editor)
        // In the 200x200 result, (150,150) lies in the bottom-right quarter and (50,50) in the
        // top-left, so red only at the first shows the square moved from top-left to bottom-right.
        assertTrue(isRed(cropped.getPixel(150, 150)))
        assertFalse(isRed(cropped.getPixel(50, 50)))
        assertEquals(368, started(CutOutActivity::class.java).requestCode)
    }

    @Test
    fun editorTabsFollowTheirFlagsShowTheirTutorialOnceAndATapReturnsTheDetection(): Unit = with(start(redesign = true, faceTab = false)) {
        main.findViewById<View>(R.id.createButton).performClick()
        answerPicker(picture("centre.png", 200, 200) { drawRect(60f, 60f, 140f, 140f, red) })
        val (request, editor) = open(StillImageActivityV2::class.java)
        // is_face_detection_available was overridden to false, so only the face tab is hidden.
        assertFalse(editor.findViewById<View>(R.id.btnFace).isShown)
        assertTrue(editor.findViewById<View>(R.id.btnObjects).isShown)

        // The objects tab is clicked only once the preview shows, and the first switch to it
        // brings up its tutorial.
        waitFor(5_000) { editor.findViewById<View>(R.id.btnObjects).takeIf { editor.findViewById<View>(R.id.preview).isShown } }.performClick()
        var dialog = tutorial(editor)
        dialog.requireView().findViewById<View>(R.id.btnUnderstand).performClick()
        // The tag must be gone before the next step, or "how it works" could find the old dialog
        // still attached.
        waitFor(5_000) { true.takeIf { editor.supportFragmentManager.findFragmentByTag("TutorialDialog") == null } }
        // "how it works" shows it again
        editor.findViewById<View>(R.id.howItWorks).performClick()
        dialog = tutorial(editor)
        dialog.requireView().findViewById<View>(R.id.btnUnderstand).performClick()
        waitFor(5_000) { true.takeIf { editor.supportFragmentManager.findFragmentByTag("TutorialDialog") == null } }
        // the objects tab again: no tutorial the second time
        editor.findViewById<View>(R.id.btnCrop).performClick()
        editor.findViewById<View>(R.id.btnObjects).performClick()
        idle(1_500)
        assertNull(editor.supportFragmentManager.findFragmentByTag("TutorialDialog"))

        val overlay = editor.findViewById<GraphicOverlay>(R.id.graphic_overlay)
        waitFor(10_000) { overlay.graphics.firstOrNull() }
        // A tap at the AI preview's centre picks the detected object, and answer returns it as the
        // editor's result.
        tap(editor.findViewById(R.id.previewAI))
        answer(main, request, editor)
        val sticker = result(editor)
        assertEquals(sticker.width, sticker.height)
        assertTrue(isRed(sticker.getPixel(sticker.width / 2, sticker.height / 2)))
    }

    @Test
    fun backFromEitherReturnsNothingAndTheAppGoesOn(): Unit = with(start(redesign = false)) {
        create(R.string.sticker_creation_subject_segmentation_flow, picture("typed.png"))
        val (typedRequest, typed) = open(StillImageActivity::class.java)
        // Back on the typed picker finishes it with RESULT_CANCELED and no image.
        typed.onBackPressedDispatcher.onBackPressed()
        answer(main, typedRequest, typed)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(typed).resultCode)

        // The redesign flag is switched on partway through, so the same create button now leads to
        // the editor instead of a typed picker.
        runBlocking { FeatureFlagManager.getInstance().localDebugConfigManager.overrideRemoteConfigValue("is_redesign_enabled", "true") }
        main.findViewById<View>(R.id.createButton).performClick()
        answerPicker(picture("untyped.png"))
        val (request, editor) = open(StillImageActivityV2::class.java)
        editor.findViewById<View>(R.id.back).performClick()
        answer(main, request, editor)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(editor).resultCode)

        idle(1_500)
        // Drains every activity the main activity started for a result and finds no cut-out
        // screen, so neither cancelled pick leads to a crop.
        assertTrue(generateSequence { shadowOf(main).nextStartedActivityForResult }.none { it.intent.component?.className == CutOutActivity::class.java.name })
        assertEquals(R.id.homeFragment, Navigation.findNavController(main, R.id.nav_host_container).currentDestination?.id)
    }
}
