package com.aldatra.sticker.maker.ai.art.generator.ui.back

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BackDialogFragmentTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    private fun showDialog(): BackDialogFragment {
        val dialog = BackDialogFragment.newInstance()
        dialog.show(activity.supportFragmentManager, "back")
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    @Test
    fun continueClosesOnlyTheDialogAndExitClosesTheApp() {
        val first = showDialog()
        first.viewBinding.continueButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(first.isAdded)
        assertFalse(activity.isFinishing)

        showDialog().viewBinding.exitButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }
}
