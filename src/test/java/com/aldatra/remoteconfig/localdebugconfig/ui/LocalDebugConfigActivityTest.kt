/*
 * Launches the local debug config screen after an offline config load. It checks that all 14
 * params are listed and that search narrows the list to one row. It also checks that edits made
 * through the number dialog or a boolean switch are saved and read back through the app's flag
 * accessors. Each asynchronous update is awaited by pumping the main looper until a condition
 * holds, and overrides are reset after the test.
 */
package com.aldatra.remoteconfig.localdebugconfig.ui

import android.app.Application
import android.content.ComponentName
import android.os.Handler
import android.os.Looper
import android.os.Messenger
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.aldatra.remoteconfig.FeatureFlagManager
import com.aldatra.remoteconfig.databinding.ItemConfigBinding
import com.aldatra.remoteconfig.loadConfigOffline
import com.aldatra.remoteconfig.waitOnMainLooper
import com.aldatra.sticker.maker.ai.art.generator.data.remoteconfig.RemoteConfigFlags
import com.sticker.maker.image.creator.ai.picture.generator.R
import com.google.firebase.sessions.SessionLifecycleService
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocalDebugConfigActivityTest {

    @After
    fun resetOverrides() {
        runBlocking { FeatureFlagManager.getInstance().syncLocalDebugConfigCache(true) }
    }

    /**
     * Finds the row whose name is exactly this text. Only laid-out children are searched, so the
     * row must be on screen.
     */
    private fun RecyclerView.row(name: String): ItemConfigBinding? = (0 until childCount)
        .map { ItemConfigBinding.bind(getChildAt(it)) }
        .firstOrNull { it.name.text == name }

    /**
     * Typing filters the list. The wait lasts until exactly one item remains and its row is bound,
     * so the returned binding shows that param.
     */
    private fun search(activity: LocalDebugConfigActivity, list: RecyclerView, query: String): ItemConfigBinding {
        activity.findViewById<EditText>(R.id.search_edit_text)!!.setText(query)
        waitOnMainLooper { list.adapter!!.itemCount == 1 && list.row(query) != null }
        return list.row(query)!!
    }

    /**
     * A depth-first search that returns the first EditText in a view tree; it is used to reach the
     * dialog's input field.
     */
    private fun findEditText(view: View): EditText? = view as? EditText
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { findEditText(group.getChildAt(it)) } }

    @Test
    fun listsEveryParamAndSavesEditsThatTheFlagsRead() {
        // Firebase Sessions (started with Crashlytics) messages its service on each activity start;
        // Robolectric binds services to no binder unless given one.
        val app = RuntimeEnvironment.getApplication()
        // The messenger's handler ignores every message it gets, which is enough for the bind to
        // hand back a live binder.
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, SessionLifecycleService::class.java), Messenger(Handler(Looper.getMainLooper())).binder)
        loadConfigOffline()
        val activity = Robolectric.buildActivity(LocalDebugConfigActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)!!
        // Waits for the list to fill with all 14 params from the loaded config.
        waitOnMainLooper { list.adapter!!.itemCount == 14 }

        // number row: value text shown, no switch; tapping opens the number dialog, whose OK saves
        val numberName = "interstitial_every_sticker_created_frequency_number"
        var row = search(activity, list, numberName)
        // Three is this param's default value.
        assertEquals("3", row.valueText.text.toString())
        assertEquals(View.VISIBLE, row.valueText.visibility)
        assertEquals(View.GONE, row.switchSetting.visibility)
        row.root.performClick()
        waitOnMainLooper { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val input = findEditText(dialog.window!!.decorView)!!
        // A fractional value is refused, so OK leaves the dialog open and nothing is saved.
        input.setText("1.5")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Still showing after OK confirms that 1.5 was rejected.
        assertTrue(dialog.isShowing)
        input.setText("7")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Waits until both the flag accessor and the re-bound row show the new value.
        waitOnMainLooper { RemoteConfigFlags.interstitialEveryStickerCreatedFrequency == 7 && list.row(numberName)?.valueText?.text.toString() == "7" }

        // boolean row: switch shown, value text hidden; a tap flips and saves it
        row = search(activity, list, "is_files_picker_enabled")
        assertEquals(View.VISIBLE, row.switchSetting.visibility)
        assertEquals(View.GONE, row.valueText.visibility)
        // One tap on the row turns the switch on and saves it, with no dialog in between.
        row.root.performClick()
        waitOnMainLooper { RemoteConfigFlags.isFilesPickerEnabled && list.row("is_files_picker_enabled")!!.switchSetting.isChecked }
    }
}
