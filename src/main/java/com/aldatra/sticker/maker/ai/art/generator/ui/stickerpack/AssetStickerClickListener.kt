/*
 * Offers two static helpers that build navigation directions, one for a single sticker and one for
 * a sticker pack identifier, each by delegating to NavDirectionsFactory.
 */
package com.aldatra.sticker.maker.ai.art.generator.ui.stickerpack

import androidx.navigation.NavDirections
import app.di.NavDirectionsFactory
import com.aldatra.sticker.maker.ai.art.generator.model.ui.CustomSticker

abstract class AssetStickerClickListener {

    companion object {

        fun toStickerDetails(sticker: CustomSticker): NavDirections = NavDirectionsFactory.toStickerDetails(sticker)

        fun toStickerPackDetails(stickerPackIdentifier: String): NavDirections = NavDirectionsFactory.toStickerPackDetails(stickerPackIdentifier)
    }
}
