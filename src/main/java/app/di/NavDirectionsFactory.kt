/*
 * Builds NavDirections for three global actions of the navigation graph, each carrying one
 * argument in a new Bundle under a fixed key. A caller passes the result to the navigation
 * controller.
 */
package app.di

import android.os.Bundle
import androidx.navigation.NavDirections
import com.aldatra.sticker.maker.ai.art.generator.model.domain.AssetSticker
import com.aldatra.sticker.maker.ai.art.generator.model.ui.CustomSticker
import com.sticker.maker.image.creator.ai.picture.generator.R

/**
 * The graph's global actions that carry an argument: a built-in sticker's preview, a custom
 * sticker's dialog and a custom pack's screen.
 */
object NavDirectionsFactory {
    /**
     * One data class serves all three actions; its equality compares the Bundle by identity, so
     * two directions built by separate calls are never equal.
     */
    private data class Directions(override val actionId: Int, override val arguments: Bundle) : NavDirections

    fun toAssetSticker(assetSticker: AssetSticker): NavDirections =
        Directions(R.id.action_global_to_assetStickerDialog, Bundle().apply { putParcelable("assetSticker", assetSticker) })

    fun toStickerDetails(sticker: CustomSticker): NavDirections =
        Directions(R.id.action_global_to_stickerDialog, Bundle().apply { putParcelable("sticker", sticker) })

    /**
     * The pack is passed by its identifier string, not as a parcel.
     */
    fun toStickerPackDetails(stickerPackIdentifier: String): NavDirections =
        Directions(R.id.action_global_to_stickerPackFragment, Bundle().apply { putString("stickerPackIdentifier", stickerPackIdentifier) })
}
