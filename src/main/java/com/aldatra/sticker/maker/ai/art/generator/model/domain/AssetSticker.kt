/*
 * Parcelable locator for one sticker file inside an asset pack folder, marked animated or static.
 */
package com.aldatra.sticker.maker.ai.art.generator.model.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AssetSticker(
    val stickersFolder: String,
    val folderName: String,
    val stickerFilename: String,
    val isAnimated: Boolean
) : Parcelable
