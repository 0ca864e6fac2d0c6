/*
 * Rebuilds the sticker dialog's navigation arguments from a Bundle, which must hold a non-null
 * AssetSticker under the "assetSticker" key. A missing key or a null value throws
 * IllegalArgumentException. A type that is neither Parcelable nor Serializable throws
 * UnsupportedOperationException.
 */
package app.asset.args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.aldatra.sticker.maker.ai.art.generator.model.domain.AssetSticker
import java.io.Serializable

data class AssetStickerDialogArgs(
    val assetSticker: AssetSticker
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AssetStickerDialogArgs {
            // The class loader is set first so the stored AssetSticker can be unpacked.
            bundle.classLoader = AssetStickerDialogArgs::class.java.classLoader
            if (!bundle.containsKey("assetSticker")) {
                throw IllegalArgumentException("Required argument \"assetSticker\" is missing and does not have an android:defaultValue")
            }

            if (!(Parcelable::class.java.isAssignableFrom(AssetSticker::class.java) ||
                        Serializable::class.java.isAssignableFrom(AssetSticker::class.java))
            ) {
                throw UnsupportedOperationException("${AssetSticker::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }

            // The key can be present yet map to null. That case is rejected too, so the returned
            // args always hold a sticker.
            val assetSticker = bundle["assetSticker"] as AssetSticker?
                ?: throw IllegalArgumentException("Argument \"assetSticker\" is marked as non-null but was passed a null value.")
            return AssetStickerDialogArgs(assetSticker)
        }
    }
}
