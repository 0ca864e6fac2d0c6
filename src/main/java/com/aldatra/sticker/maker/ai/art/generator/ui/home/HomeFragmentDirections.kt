/*
 * Builds the navigation actions that leave the home screen. Each companion function wraps a
 * sticker pack or an asset configuration in a private NavDirections object. That object's fixed
 * action id picks the destination, and its arguments getter packs the value into a new Bundle each
 * time it is read. Callers only see NavDirections, so the argument keys and the bundling stay
 * inside this class.
 */
package com.aldatra.sticker.maker.ai.art.generator.ui.home

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.aldatra.sticker.maker.ai.art.generator.model.domain.AssetConfig
import com.aldatra.sticker.maker.ai.art.generator.ui.premium.model.PremiumStickerPack
import com.sticker.maker.image.creator.ai.picture.generator.R
import java.io.Serializable

/**
 * The private constructor keeps this holder from being instantiated, so it is used only through
 * its companion functions.
 */
abstract class HomeFragmentDirections private constructor() {
  private data class ActionHomeFragmentToPremiumStickerPackFragment(
    public val premiumStickerPack: PremiumStickerPack,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_homeFragment_to_premiumStickerPackFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // The type check runs on every read, and Parcelable is tried before Serializable, so a
        // type implementing both is stored with putParcelable under "premiumStickerPack".
        if (Parcelable::class.java.isAssignableFrom(PremiumStickerPack::class.java)) {
          result.putParcelable("premiumStickerPack", this.premiumStickerPack as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PremiumStickerPack::class.java)) {
          result.putSerializable("premiumStickerPack", this.premiumStickerPack as
              Serializable)
        } else {
          // A type that is neither makes reading arguments throw instead of yielding an empty
          // Bundle.
          throw UnsupportedOperationException("${PremiumStickerPack::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class ActionHomeFragmentToAssetSourceDetailsFragment(
    public val assetConfig: AssetConfig,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_homeFragment_to_assetSourceDetailsFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // Same order as the sticker pack action, under the key "assetConfig", which the
        // destination must read back by that exact name.
        if (Parcelable::class.java.isAssignableFrom(AssetConfig::class.java)) {
          result.putParcelable("assetConfig", this.assetConfig as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AssetConfig::class.java)) {
          result.putSerializable("assetConfig", this.assetConfig as Serializable)
        } else {
          throw UnsupportedOperationException("${AssetConfig::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    public fun actionToPremiumStickerPackFragment(premiumStickerPack: PremiumStickerPack):
        NavDirections = ActionHomeFragmentToPremiumStickerPackFragment(premiumStickerPack)

    public fun actionToAssetSourceDetailsFragment(assetConfig: AssetConfig): NavDirections =
        ActionHomeFragmentToAssetSourceDetailsFragment(assetConfig)
  }
}
