/*
 * Switches object detection off in remote config before the app starts, then opens the
 * creation-type chooser from Home's create button. It checks that the rows list the standard,
 * face, subject and selfie types in that order, with no objects row. Choosing the face row must
 * close the chooser back to Home and launch the system photo picker.
 */
package com.aldatra.sticker.maker.ai.art.generator.ui.creation_type

import android.provider.MediaStore
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.aldatra.remoteconfig.FeatureFlagManager
import com.aldatra.sticker.maker.ai.art.generator.ui.home.HomeFragmentTest.Companion.navController
import com.aldatra.sticker.maker.ai.art.generator.ui.home.HomeFragmentTest.Companion.rowAt
import com.aldatra.sticker.maker.ai.art.generator.ui.home.HomeFragmentTest.Companion.startedForResult
import com.aldatra.sticker.maker.ai.art.generator.ui.home.HomeFragmentTest.Companion.waitForDestination
import com.aldatra.sticker.maker.ai.art.generator.ui.start.AppStartTest.Companion.startApp
import com.aldatra.sticker.maker.ai.art.generator.ui.start.AppStartTest.Companion.textsOf
import com.aldatra.sticker.maker.ai.art.generator.ui.start.AppStartTest.Companion.waitFor
import com.sticker.maker.image.creator.ai.picture.generator.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StickerCreationTypeDialogTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theChooserListsTheAllowedTypesAndTheChoiceStartsThePicker() {
        // object detection switched off remotely
        runBlocking {
            FeatureFlagManager.getInstance().run {
                syncLocalDebugConfigCache()
                overrideRemoteConfigValue("is_objects_detection_available", "false")
            }
        }
        // The flag is overridden before the app starts, so the chooser is built from the changed
        // value.
        val main = startApp()
        main.findViewById<View>(R.id.createButton).performClick()

        waitForDestination(main, R.id.stickerCreationTypeDialog)
        // The chooser is a dialog destination inside the nav host, so it is searched for among the
        // host's child fragments.
        val dialog = main.supportFragmentManager.findFragmentById(R.id.nav_host_container)!!.childFragmentManager.fragments
            .filterIsInstance<StickerCreationTypeDialog>().single()
        // The list fills after the dialog appears, so the wait goes on until the adapter has at
        // least one row.
        val list = waitFor(5_000) { dialog.view?.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { it.adapter?.itemCount ?: 0 > 0 } }
        // The texts of all rows are flattened into one list; matching the four-item list below
        // means each row contributes one title.
        val titles = (0 until list.adapter!!.itemCount).flatMap { textsOf(list.rowAt(it)) }
        val expected = listOf(
            R.string.sticker_creation_standard_flow, R.string.sticker_creation_face_detection_flow,
            R.string.sticker_creation_subject_segmentation_flow, R.string.selfie,
        ).map(app::getString)
        assertEquals(expected, titles)

        // the face choice goes back to Home, which starts the system photo picker
        list.rowAt(1).performClick()
        startedForResult(main, MediaStore.ACTION_PICK_IMAGES)
        // The chooser has closed and Home is current again while the picker is pending.
        assertEquals(R.id.homeFragment, navController(main).currentDestination?.id)
    }
}
