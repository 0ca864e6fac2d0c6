/*
 * Builds the list of bundled sticker packs for one asset folder. It reads a JSON array of pack
 * configs from that folder, lists each pack's subfolder, and turns every entry into a UI source
 * holding its file names, a localized count and an added or not-added action button state. A pack
 * is dropped when its folder lists nothing, or when it is animated and the remote flag turns
 * animated packs off.
 */
package com.aldatra.sticker.maker.ai.art.generator.utils

import android.content.Context
import com.aldatra.sticker.maker.ai.art.generator.data.remoteconfig.RemoteConfigFlags
import com.aldatra.sticker.maker.ai.art.generator.model.domain.AssetConfig
import com.aldatra.sticker.maker.ai.art.generator.model.ui.AssetStickerPackSource
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.aldatra.sticker.maker.ai.art.generator.utils.WhatsAppWhitelistUtils.isWhitelistedInAnyApp
import com.sticker.maker.image.creator.ai.picture.generator.R

internal object AssetStickerPackLoader {

    fun loadStickerPacks(context: Context, folderName: String): List<AssetStickerPackSource> {
        val assets = context.assets

        // A missing or malformed config file throws from here; this method does not catch it.
        val configList: List<AssetConfig> = assets.open("$folderName/asset_sticker_config.json")
            .bufferedReader()
            .use {
                // The anonymous TypeToken subclass keeps the generic List<AssetConfig> type at
                // runtime, so Gson builds AssetConfig objects rather than maps.
                val type = object : TypeToken<List<AssetConfig>>() {}.type
                Gson().fromJson(it, type)
            }

        return configList.mapNotNull { config ->

            val files = assets.list("$folderName/${config.folderName}")
                ?.toMutableList()

            if (config.isAnimated) {
                // Animated packs keep their tray icon in the same folder, so it is taken out of
                // the sticker list and the count: four listed files give three stickers.
                files?.remove("tray_icon.png")
            }

            val isAdded =
                isWhitelistedInAnyApp(context, config.identifier)

            // Both a null listing and a listing left empty after the tray icon is removed drop the
            // pack.
            if (files.isNullOrEmpty()) return@mapNotNull null

            if (!RemoteConfigFlags.isAnimatedStickerPacksEnabled &&
                config.isAnimated
            ) return@mapNotNull null

            AssetStickerPackSource(
                stickersFolder = folderName,
                identifier = config.identifier,
                name = config.stickerPackName,
                stickersCountText = context.getString(R.string.stickers_count, files.size),
                assetFolderName = config.folderName,
                stickerFilenames = files.toList(),
                stickerAdded = isAdded,
                actionButtonDrawableResId = if (isAdded) R.drawable.ic_complete else R.drawable.ic_plus,
                actionButtonTintColor = if (isAdded) R.color.added_sticker_icon_color else R.color.colorAccent,
                isAnimated = config.isAnimated
            )
        }
    }
}
