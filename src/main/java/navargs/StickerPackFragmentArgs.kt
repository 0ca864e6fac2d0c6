/*
 * Carries the user's pack identifier through a Bundle under the key stickerPackIdentifier.
 * toBundle stores it as a string. fromBundle rebuilds the args and throws IllegalArgumentException
 * when the key is missing or maps to null.
 */
package navargs

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Safe Args of stickerPackFragment: the identifier of the user's pack it shows.
 */
data class StickerPackFragmentArgs(
    val stickerPackIdentifier: String
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putString("stickerPackIdentifier", stickerPackIdentifier) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StickerPackFragmentArgs {
            bundle.classLoader = StickerPackFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("stickerPackIdentifier")) {
                throw IllegalArgumentException("Required argument \"stickerPackIdentifier\" is missing and does not have an android:defaultValue")
            }
            // getString returns null both for a stored null and for a value of another type, so
            // either case ends in the exception below.
            val stickerPackIdentifier = bundle.getString("stickerPackIdentifier")
                ?: throw IllegalArgumentException("Argument \"stickerPackIdentifier\" is marked as non-null but was passed a null value.")
            return StickerPackFragmentArgs(stickerPackIdentifier)
        }
    }
}
