/*
 * Wraps the shared navigation factory so callers get directions to a single asset sticker with one
 * call.
 */
package com.aldatra.sticker.maker.ai.art.generator.ui.details

import androidx.navigation.NavDirections
import app.di.NavDirectionsFactory
import com.aldatra.sticker.maker.ai.art.generator.model.domain.AssetSticker

abstract class AssetStickerDirections {

    companion object {
        fun directionsFor(assetSticker: AssetSticker): NavDirections =
            NavDirectionsFactory.toAssetSticker(assetSticker)
    }

}
