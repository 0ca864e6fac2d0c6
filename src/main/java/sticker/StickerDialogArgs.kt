package sticker

import android.os.Bundle
import androidx.navigation.NavArgs
import com.aldatra.sticker.maker.ai.art.generator.model.ui.CustomSticker

/**
 * Safe Args of stickerDialog: the sticker of a user's pack it shows.
 */
data class StickerDialogArgs(
    val sticker: CustomSticker
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putParcelable("sticker", sticker) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StickerDialogArgs {
            // The app class loader lets the parcelled CustomSticker be rebuilt when the bundle is read.
            bundle.classLoader = StickerDialogArgs::class.java.classLoader
            if (!bundle.containsKey("sticker")) {
                throw IllegalArgumentException("Required argument \"sticker\" is missing and does not have an android:defaultValue")
            }
            val sticker = bundle["sticker"] as CustomSticker?
                ?: throw IllegalArgumentException("Argument \"sticker\" is marked as non-null but was passed a null value.")
            return StickerDialogArgs(sticker)
        }
    }
}
