/*
 * Rebuilds the premium pack screen's argument from a navigation Bundle. Both a missing
 * premiumStickerPack key and a null value throw IllegalArgumentException.
 */
package g1

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.aldatra.sticker.maker.ai.art.generator.ui.premium.model.PremiumStickerPack

/**
 * The premium pack screen's argument, under the key HomeFragmentDirections writes.
 */
data class PremiumPackFragmentArgs(
    val premiumStickerPack: PremiumStickerPack
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PremiumPackFragmentArgs {
            // The class loader is set first so the parcelable can be read from the bundle.
            bundle.classLoader = PremiumPackFragmentArgs::class.java.classLoader
            require(bundle.containsKey("premiumStickerPack")) {
                "Required argument \"premiumStickerPack\" is missing and does not have an android:defaultValue"
            }
            // The value is read as a plain Parcelable and then cast. A non-null Parcelable of
            // another type throws ClassCastException instead.
            val pack = bundle.getParcelable<Parcelable>("premiumStickerPack") as PremiumStickerPack?
                ?: throw IllegalArgumentException("Argument \"premiumStickerPack\" is marked as non-null but was passed a null value.")
            return PremiumPackFragmentArgs(pack)
        }
    }
}
