package com.aldatra.sticker.maker.ai.art.generator.ui.cutout

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.aldatra.sticker.maker.ai.art.generator.ui.cutout.crop.ExtendedCropImageActivity
import com.aldatra.sticker.maker.ai.art.generator.ui.main.MainActivity
import com.aldatra.sticker.maker.ai.art.generator.ui.start.AppStartTest.Companion.waitFor
import com.sticker.maker.image.creator.ai.picture.generator.R
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity.IntentForResult
import java.io.File

/** The user's steps from the main screen through the picker, the crop and the cut-out screens. */
class JobSteps(val main: MainActivity) {
    val app = RuntimeEnvironment.getApplication()

    /** A picture the picker hands over: [draw] on a white [width]x[height] canvas, saved as a file. */
    fun picture(name: String, width: Int = 300, height: Int = 200, draw: Canvas.() -> Unit = {}): Uri {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        Canvas(bitmap).draw()
        val file = File(app.cacheDir, name)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    fun find(view: View, match: (View) -> Boolean): View? = when {
        match(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), match) }
        else -> null
    }

    fun text(root: View, text: String) = find(root) { it is TextView && it.text.toString() == text }

    fun <T : Fragment> shown(cls: Class<T>): T = waitFor(10_000) {
        main.supportFragmentManager.findFragmentById(R.id.nav_host_container)!!.childFragmentManager.fragments
            .filterIsInstance(cls).firstOrNull { it.view != null }
    }

    /** The next activity started for a result of this class, others passed over. */
    fun started(cls: Class<*>): IntentForResult = waitFor(10_000) {
        generateSequence { shadowOf(main).nextStartedActivityForResult }.firstOrNull { it.intent.component?.className == cls.name }
    }

    /** Hands [from]'s result back to [to] for [request] once [from] has finished. */
    fun answer(to: Activity, request: IntentForResult, from: Activity) {
        waitFor(10_000) { from.isFinishing.takeIf { it } }
        shadowOf(to).receiveResult(request.intent, shadowOf(from).resultCode, shadowOf(from).resultIntent)
    }

    /** Chooses a creation type in the dialog the create button (or [button]) opens and answers the picker with [image]. */
    fun create(typeTitle: Int, image: Uri, button: View = main.findViewById(R.id.createButton)) {
        button.performClick()
        val dialog = shown(DialogFragment::class.java)
        waitFor(5_000) { text(dialog.requireView(), app.getString(typeTitle)) }.performClick()
        answerPicker(image)
    }

    fun answerPicker(image: Uri) {
        val picker = waitFor(5_000) { shadowOf(main).nextStartedActivityForResult }
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(image))
    }

    fun openCutOut(request: IntentForResult): CutOutActivity =
        Robolectric.buildActivity(CutOutActivity::class.java, request.intent).setup().get()

    /** The crop screen the cut-out screen opens: the crop button returns the window, back cancels. */
    fun crop(cutOut: CutOutActivity, cancel: Boolean = false) {
        val request = started(ExtendedCropImageActivity::class.java)
        val crop = Robolectric.buildActivity(ExtendedCropImageActivity::class.java, request.intent).setup().get()
        waitFor(5_000) { text(crop.window.decorView, "Crop") }
        if (cancel) crop.onBackPressedDispatcher.onBackPressed() else text(crop.window.decorView, "Crop")!!.performClick()
        answer(cutOut, request, crop)
    }

    /** The magic wand touched at the picture's left edge clears the background there; done saves. */
    fun cutOutAndSave(cutOut: CutOutActivity) {
        cutOut.findViewById<View>(R.id.magicWand).performClick()
        val drawView = cutOut.findViewById<DrawView>(R.id.drawView)
        val y = drawView.height / 2f
        drawView.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 3f, y, 0))
        drawView.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 3f, y, 0))
        cutOut.findViewById<View>(R.id.done).performClick()
    }

    fun packDirs() = File(app.filesDir, "WhatsAppStickerPacks").listFiles().orEmpty().filter { it.isDirectory }

    fun decode(uri: Uri): Bitmap = app.contentResolver.openInputStream(uri)!!.use { BitmapFactory.decodeStream(it) }
}
