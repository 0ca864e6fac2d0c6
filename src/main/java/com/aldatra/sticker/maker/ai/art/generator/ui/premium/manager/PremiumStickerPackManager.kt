/*
 * Loads the sticker packs behind a premium pack on the IO dispatcher, keeping asset reads off the
 * caller's thread.
 */
package com.aldatra.sticker.maker.ai.art.generator.ui.premium.manager

import android.content.Context
import com.aldatra.sticker.maker.ai.art.generator.ui.premium.model.PremiumStickerPack
import com.aldatra.sticker.maker.ai.art.generator.utils.AssetStickerPackLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PremiumStickerPackManager(private val context: Context) {

    suspend fun getPremiumStickerPackSources(pack: PremiumStickerPack) =
        withContext(Dispatchers.IO) {
            // Any exception from loading is returned as a failed Result instead of being thrown to
            // the caller.
            runCatching { AssetStickerPackLoader.loadStickerPacks(context, pack.packName) }
        }
}
