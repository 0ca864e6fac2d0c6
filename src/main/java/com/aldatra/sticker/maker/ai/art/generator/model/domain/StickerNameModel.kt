/*
 * Parcelable pairing of a sticker identifier with its display name.
 */
package com.aldatra.sticker.maker.ai.art.generator.model.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class StickerNameModel(val stickerIdentifier: String, val name: String): Parcelable
