/*
 * Parcelable list row describing an asset sticker pack for an adapter.
 */
package com.aldatra.sticker.maker.ai.art.generator.model.ui

import adapter.AdapterItem
import android.os.Parcelable
import items.ListItem
import kotlinx.parcelize.Parcelize

@Parcelize
data class AssetStickerPackSource(
    val stickersFolder: String,
    val identifier: String,
    val name: String,
    val stickersCountText: String,
    val assetFolderName: String,
    val stickerFilenames: List<String>,
    var stickerAdded: Boolean,
    var inProgress: Boolean = false,
    val author: String = "Example Studio",
    val actionButtonDrawableResId: Int,
    val actionButtonTintColor: Int,
    val isAnimated: Boolean,
) : ListItem(), Parcelable, AdapterItem
