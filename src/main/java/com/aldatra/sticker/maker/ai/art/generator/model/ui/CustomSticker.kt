/*
 * Parcelable user-made sticker with its id, file name, Uri and whether its pack was added.
 */
package com.aldatra.sticker.maker.ai.art.generator.model.ui

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CustomSticker(val id: Long, val filename: String, val uri: Uri, val stickerPackAdded: Boolean) : Parcelable
