/*
 * Parcelable settings for one asset sticker pack, so it can travel in an Intent or Bundle.
 */
package com.aldatra.sticker.maker.ai.art.generator.model.domain

import android.os.Parcelable
import app.annotations.Aliased
import kotlinx.parcelize.Parcelize

@Parcelize
data class AssetConfig(
    @field:Aliased("folderName")
    val folderName: String,
    @field:Aliased("stickerPackName")
    val stickerPackName: String,
    @field:Aliased("identifier")
    val identifier: String,
    @field:Aliased("stickersFolderName")
    val stickersFolderName: String,
    @field:Aliased("animated")
    val isAnimated: Boolean
) : Parcelable {
    companion object
}
