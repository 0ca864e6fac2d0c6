/*
 * Builds the navigation directions the profile screen gives to its NavController: each companion
 * factory returns a NavDirections that pairs a graph action id with a Bundle of arguments. The two
 * private action classes build a new Bundle on every read of arguments. They compare by their
 * single argument, so two directions to the same target are equal. The rename direction is an
 * anonymous object that only has identity equality, and openStickerPack hands the work to
 * StickerPackFragmentDirections.
 */
package com.aldatra.sticker.maker.ai.art.generator.ui.profile

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.aldatra.sticker.maker.ai.art.generator.model.domain.AssetConfig
import com.sticker.maker.image.creator.ai.picture.generator.R
import java.io.Serializable
import navigation.StickerPackFragmentDirections

/**
 * The private constructor means the class is never instantiated, so the companion factories are
 * the only way in.
 */
class ProfileFragmentDirections private constructor() {
    companion object {
        /**
         * @param stickerPackIdentifier argument for open sticker pack screen
         */
        fun actionToStickerPack(stickerPackIdentifier: String): NavDirections =
            ToStickerPackAction(stickerPackIdentifier)

        fun actionToAssetSourceDetails(assetConfig: AssetConfig): NavDirections =
            ToAssetSourceDetailsAction(assetConfig)

        /**
         * The rename dialog of a pack, through the graph's global action, so it opens from the
         * pack screen as well.
         */
        fun actionToRenameStickerPack(packageIdentifier: String): NavDirections =
            object : NavDirections {
                // The argument key here is "packageIdentifier", not the "stickerPackIdentifier"
                // key that ToStickerPackAction uses, so the receiving side has to read this name.
                override val actionId: Int = R.id.action_global_to_stickerNameDialog
                override val arguments: Bundle
                    get() = Bundle().apply { putString("packageIdentifier", packageIdentifier) }
            }

        /**
         * Delegates to StickerPackFragmentDirections, so the action id and argument keys come from
         * that class and not from this file.
         */
        fun openStickerPack(stickerPackIdentifier: String): NavDirections =
            StickerPackFragmentDirections.openStickerPack(stickerPackIdentifier)

        private class ToStickerPackAction(private val stickerPackIdentifier: String) :
            NavDirections {
            override val actionId: Int =
                R.id.action_profileFragment_to_stickerPackFragment

            // A new Bundle is built on each read, so a caller that changes the returned Bundle
            // does not affect later reads.
            override val arguments: Bundle
                get() {
                    val result = Bundle()
                    result.putString("stickerPackIdentifier", this.stickerPackIdentifier)
                    return result
                }

            // Equality and hashCode depend only on the identifier, so two directions to the same
            // pack are equal and hash alike.
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ToStickerPackAction) return false

                if (stickerPackIdentifier != other.stickerPackIdentifier) return false

                return true
            }

            override fun hashCode(): Int {
                return stickerPackIdentifier.hashCode()
            }

            override fun toString(): String {
                return "ActionProfileFragmentToStickerPackFragment(stickerPackIdentifier=$stickerPackIdentifier)"
            }
        }

        private class ToAssetSourceDetailsAction(
            private val assetConfig: AssetConfig,
        ) : NavDirections {
            override val actionId: Int =
                R.id.action_profileFragment_to_assetSourceDetailsFragment

            override val arguments: Bundle
                get() {
                    val result = Bundle()
                    // The check uses the declared class, so every call takes the same branch. If
                    // AssetConfig is neither Parcelable nor Serializable, creating the direction
                    // still succeeds and the exception only appears when arguments is read.
                    if (Parcelable::class.java.isAssignableFrom(AssetConfig::class.java)) {
                        result.putParcelable("assetConfig", this.assetConfig as Parcelable)
                    } else if (Serializable::class.java.isAssignableFrom(AssetConfig::class.java)) {
                        result.putSerializable("assetConfig", this.assetConfig as Serializable)
                    } else {
                        throw UnsupportedOperationException(
                            AssetConfig::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                    return result
                }

            /**
             * Relies on AssetConfig's own equals, so this equality is only as strict as
             * AssetConfig defines it.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ToAssetSourceDetailsAction) return false

                if (assetConfig != other.assetConfig) return false

                return true
            }

            override fun hashCode(): Int {
                return assetConfig.hashCode()
            }

            override fun toString(): String {
                return "ActionProfileFragmentToAssetSourceDetailsFragment(assetConfig=$assetConfig)"
            }
        }
    }
}
