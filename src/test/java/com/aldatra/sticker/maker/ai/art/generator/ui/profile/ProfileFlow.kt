package com.aldatra.sticker.maker.ai.art.generator.ui.profile

import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.module.DatabaseModule
import app.sticker.StickerRepositoryImpl
import com.aldatra.sticker.maker.ai.art.generator.model.ui.CustomStickerPack
import com.aldatra.sticker.maker.ai.art.generator.ui.main.MainActivity
import com.aldatra.sticker.maker.ai.art.generator.ui.start.AppStartTest
import com.aldatra.sticker.maker.ai.art.generator.ui.start.AppStartTest.Companion.waitFor
import com.sticker.maker.image.creator.ai.picture.generator.R
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment

/** Test steps shared by the profile and pack screens: packs made through the app's repository, the way there. */
object ProfileFlow {
    val app get() = RuntimeEnvironment.getApplication()
    val repository get() = StickerRepositoryImpl(app, EntryPointAccessors.fromApplication(app, DatabaseModule.DatabaseEntryPoint::class.java).database())

    fun bitmap(color: Int = Color.RED): Bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }

    /** A user pack as the cut-out screen makes it (first sticker), grown by [stickers] - 1 more. */
    fun pack(id: String, stickers: Int, name: String = "") = runBlocking {
        repository.createStickerPack(id, bitmap())
        repeat(stickers - 1) { repository.addSticker(id, bitmap()) }
        if (name.isNotEmpty()) repository.renameStickerPack(id, name)
        Thread.sleep(2) // distinct time_added
    }

    /** Lets the main looper and background work run for a while. */
    fun idle(ms: Long = 1_000) { runCatching { waitFor<Unit>(ms) { null } } }

    fun fragments(main: MainActivity): List<Fragment> =
        (main.supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment).childFragmentManager.fragments

    inline fun <reified T : Fragment> await(main: MainActivity): T = waitFor(5_000) { fragments(main).filterIsInstance<T>().lastOrNull()?.takeIf { it.isResumed } }

    /** The app's start, then the bottom bar's "My stickers" tab. */
    fun openProfile(): Pair<MainActivity, ProfileFragment> {
        val main = AppStartTest.startApp()
        main.findViewById<View>(R.id.profile_graph).performClick()
        return main to await(main)
    }

    fun ProfileFragment.packs() = (viewBinding.recyclerView.adapter as ui.adapter.StickerPackAdapter).currentList

    /** The list row of the pack [id] (waits for it to be listed). */
    fun ProfileFragment.row(id: String): View {
        val list = viewBinding.recyclerView
        val position = waitFor(5_000) { packs().indexOfFirst { (it as? CustomStickerPack)?.identifier == id }.takeIf { it >= 0 } }
        list.scrollToPosition(position)
        return waitFor(2_000) { list.findViewHolderForAdapterPosition(position)?.itemView }
    }
}
