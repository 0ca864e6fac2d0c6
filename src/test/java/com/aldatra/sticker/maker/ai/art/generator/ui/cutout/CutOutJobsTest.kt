/*
 * Drives whole cut-out jobs on real activities through JobSteps. A creation type is chosen and the
 * picker is answered, which starts CutOutActivity for a result. That activity starts the crop
 * screen, which is answered back to it. The wand and Done then finish it, and its result is fed to
 * MainActivity. Four jobs are covered: a new pack from Home, an error and a cancel, a sticker
 * added to an existing pack, and a sticker edited in place. Results are checked on disk under
 * WhatsAppStickerPacks, through the content provider and on the profile and pack screens.
 */
package com.aldatra.sticker.maker.ai.art.generator.ui.cutout

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import com.aldatra.sticker.maker.ai.art.generator.data.datastore.DataSourceRepository
import com.aldatra.sticker.maker.ai.art.generator.ui.profile.ProfileFlow
import com.aldatra.sticker.maker.ai.art.generator.ui.profile.ProfileFlow.idle
import com.aldatra.sticker.maker.ai.art.generator.ui.profile.ProfileFragment
import com.aldatra.sticker.maker.ai.art.generator.ui.start.AppStartTest
import com.aldatra.sticker.maker.ai.art.generator.ui.start.AppStartTest.Companion.waitFor
import com.aldatra.sticker.maker.ai.art.generator.ui.stickerpack.StickerPackFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.sticker.maker.image.creator.ai.picture.generator.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * The cut-out jobs from the app's start: the picker hands a picture to the cut-out screen (crop
 * first, then the magic wand), whose result MainActivity turns into a pack or a sticker.
 */
@RunWith(RobolectricTestRunner::class)
class CutOutJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val base = "content://com.sticker.maker.image.creator.ai.picture.generator.stickercontentprovider"
    /**
     * This title's text is what JobSteps.create looks for among the chooser's rows.
     */
    private val traditional = R.string.sticker_creation_standard_flow

    /** A red disc on a white 300x200 picture. */
    private fun JobSteps.disc(name: String = "picked.png") =
        picture(name) { drawCircle(150f, 100f, 60f, Paint().apply { color = Color.RED }) }

    /**
     * The pack is stored under the id "mine" before the app starts, so the profile list already
     * holds it and the last two tests can open it.
     */
    private fun customPack() = runBlocking {
        val sticker = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        Canvas(sticker).drawCircle(100f, 100f, 60f, Paint().apply { color = Color.RED })
        ProfileFlow.repository.createStickerPack("mine", sticker)
    }

    /**
     * Switches to the profile tab and opens the first row of its list, which is the only pack
     * stored.
     */
    private fun JobSteps.openCustomPack(): StickerPackFragment {
        main.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.profile_graph
        val list = shown(ProfileFragment::class.java).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitFor(10_000) { list.getChildAt(0) }.performClick()
        return shown(StickerPackFragment::class.java)
    }

    private fun grid(fragment: StickerPackFragment) = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)

    @Test
    fun createButtonCropsCutsOutAndSavesABorderedStickerInANewPackThatProfileListsAndTheProviderServes(): Unit = with(JobSteps(run {
        // The border setting is written before the app starts, so this job saves with a white
        // border.
        runBlocking { DataSourceRepository(app).changeWhiteBorderForStickers(true) }
        AppStartTest.startApp()
    })) {
        create(traditional, disc())
        val request = started(CutOutActivity::class.java)
        // Each job starts the cut-out screen with its own request code: 368 here, 369 when adding
        // to a pack and 370 when editing.
        assertEquals(368, request.requestCode)
        val cutOut = openCutOut(request)
        crop(cutOut)
        // the crop window is the picture's centred square
        assertEquals(200, cutOut.getDrawView().getResultBitmap()!!.width)
        cutOutAndSave(cutOut)
        answer(main, request, cutOut)

        val profile = shown(ProfileFragment::class.java)
        waitFor(10_000) { profile.requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter?.itemCount?.takeIf { it > 0 } }
        // Exactly one pack directory now exists, and its name is the new pack's identifier used in
        // the provider paths.
        val id = packDirs().single().name
        val names = app.contentResolver.query(Uri.parse("$base/stickers/$id"), null, null, null, null)!!.use {
            generateSequence { if (it.moveToNext()) it.getString(it.getColumnIndexOrThrow("sticker_file_name")) else null }.toList()
        }
        val sticker = decode(Uri.parse("$base/stickers_asset/$id/${names.single()}"))
        assertTrue(names.single().endsWith(".webp"))
        // Whatever the cropped size, the saved sticker is 512x512.
        assertEquals(512, sticker.width)
        assertEquals(512, sticker.height)
        assertTrue(Color.red(sticker.getPixel(256, 256)) > 200 && Color.green(sticker.getPixel(256, 256)) < 60)
        // the white border rings the disc; beyond it the wand's cleared background stays transparent
        assertTrue(Color.red(sticker.getPixel(116, 256)) > 200 && Color.blue(sticker.getPixel(116, 256)) > 200)
        assertEquals(0, Color.alpha(sticker.getPixel(110, 110)))
    }

    @Test
    fun anErrorResultShowsTheErrorToastAndCancelSavesNothing(): Unit = with(JobSteps(AppStartTest.startApp())) {
        // A text file posing as a picture makes the crop fail, so the cut-out screen finishes with
        // RESULT_ERROR.
        create(traditional, Uri.fromFile(File(app.cacheDir, "note.png").apply { writeText("not a picture") }))
        var request = started(CutOutActivity::class.java)
        var cutOut = openCutOut(request)
        crop(cutOut)
        assertEquals(ImageCropper.RESULT_ERROR, shadowOf(cutOut).resultCode)
        answer(main, request, cutOut)
        // MainActivity shows the error carried in the result intent as its toast.
        assertEquals(ImageCropper.getError(shadowOf(cutOut).resultIntent).message, ShadowToast.getTextOfLatestToast())

        create(traditional, disc())
        request = started(CutOutActivity::class.java)
        cutOut = openCutOut(request)
        // Back on the crop screen cancels it, and the cut-out screen then finishes as cancelled.
        crop(cutOut, cancel = true)
        answer(main, request, cutOut)
        // This gives any save that might follow time to run before the checks that nothing was
        // created.
        idle(1_500)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cutOut).resultCode)
        assertEquals(R.id.homeFragment, Navigation.findNavController(main, R.id.nav_host_container).currentDestination?.id)
        assertTrue(packDirs().isEmpty())
    }

    @Test
    fun fromACustomPackTheStickerLandsInThatPackAndItsGridShowsIt(): Unit = with(JobSteps(run { customPack(); AppStartTest.startApp() })) {
        val pack = openCustomPack()
        val before = waitFor(10_000) { grid(pack).adapter?.itemCount?.takeIf { it > 0 } }
        // The pack screen's addSticker button starts the job instead of Home's create button,
        // which makes the sticker go into this pack.
        create(traditional, disc(), pack.requireView().findViewById(R.id.addSticker))
        val request = started(CutOutActivity::class.java)
        assertEquals(369, request.requestCode)
        val cutOut = openCutOut(request)
        crop(cutOut)
        cutOutAndSave(cutOut)
        answer(main, request, cutOut)

        // The grid must grow by exactly one.
        waitFor(10_000) { grid(pack).adapter?.itemCount?.takeIf { it == before + 1 } }
        assertEquals(listOf("mine"), packDirs().map { it.name })
        // No new pack directory appears, and the pack now holds two WebP files: the one stored up
        // front and the new one.
        assertEquals(2, packDirs().single().listFiles()!!.count { it.name.endsWith(".webp") })
    }

    @Test
    fun editingAStickerReplacesItsImage(): Unit = with(JobSteps(run { customPack(); AppStartTest.startApp() })) {
        val pack = openCustomPack()
        // Tapping the first sticker in the grid opens a dialog whose edit button starts the
        // cut-out screen directly.
        waitFor(10_000) { grid(pack).getChildAt(0) }.performClick()
        shown(DialogFragment::class.java).requireView().findViewById<View>(R.id.btnEdit).performClick()
        val request = started(CutOutActivity::class.java)
        assertEquals(370, request.requestCode)
        val cutOut = openCutOut(request)
        // The source passed in is the sticker's own file; its bytes are kept so the rewrite can be
        // compared against them.
        val edited = request.intent.getParcelableExtra(ImageCropper.CUTOUT_EXTRA_SOURCE, Uri::class.java)!!
        val old = File(edited.path!!).readBytes()
        // This job starts straight on the wand, with no crop step.
        cutOutAndSave(cutOut)
        answer(main, request, cutOut)

        // The result carries the same file URI back, so the file is rewritten in place rather than
        // a new one being added.
        assertEquals(edited, shadowOf(cutOut).resultIntent.data)
        assertNotEquals(old.toList(), File(edited.path!!).readBytes().toList())
        // the wand cleared the white around the disc
        assertEquals(0, Color.alpha(decode(edited).getPixel(10, 10)))
        assertTrue(Color.red(decode(edited).getPixel(256, 256)) > 200)
    }
}
