package demo

import android.content.Context
import android.content.Intent
import com.aldatra.sticker.maker.ai.art.generator.ui.cutout.IntroActivity

/**
 * Demo mode: opens the app's walk-through of the cut-out tools.
 */
object DemoLauncher {
    fun launch(context: Context) {
        context.startActivity(Intent(context, IntroActivity::class.java))
    }
}
