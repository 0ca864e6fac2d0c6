/*
 * Moves the pack identifier into and out of a Bundle under the key packageIdentifier. fromBundle
 * throws IllegalArgumentException when the key is absent or maps to null.
 */
package dialog

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Safe Args of stickerNameDialog: the identifier of the pack to rename.
 */
data class StickerNameDialogArgs(
    val packageIdentifier: String
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putString("packageIdentifier", packageIdentifier) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StickerNameDialogArgs {
            // Sets the bundle's class loader before any value is read.
            bundle.classLoader = StickerNameDialogArgs::class.java.classLoader
            if (!bundle.containsKey("packageIdentifier")) {
                throw IllegalArgumentException("Required argument \"packageIdentifier\" is missing and does not have an android:defaultValue")
            }
            // getString also returns null for a non-string value, which ends in the same
            // exception.
            val packageIdentifier = bundle.getString("packageIdentifier")
                ?: throw IllegalArgumentException("Argument \"packageIdentifier\" is marked as non-null but was passed a null value.")
            return StickerNameDialogArgs(packageIdentifier)
        }
    }
}
