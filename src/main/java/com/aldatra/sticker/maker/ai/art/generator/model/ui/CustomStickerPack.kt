/*
 * A sticker pack for adapter lists that is passed between Android components through hand-written
 * Parcelable code. writeToParcel and CREATOR.createFromParcel must keep exactly the same field
 * order and encodings, because the parcel stores values only by position.
 */
package com.aldatra.sticker.maker.ai.art.generator.model.ui

import adapter.AdapterItem
import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class CustomStickerPack(
    val identifier: String,
    val name: String,
    val stickersCountText: String,
    val visibleName: String,
    val stickers: List<CustomSticker>,
    val stickerAdded: Boolean,
    val inProgress: Boolean = false,
    val author: String = "Sample Studio",
    val actionButtonDrawableResId: Int,
    val actionButtonTintColor: Int
) : Parcelable, AdapterItem {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(identifier)
        parcel.writeString(name)
        parcel.writeString(stickersCountText)
        parcel.writeString(visibleName)
        // The sticker count goes first so the reader knows how many stickers to read back. Each
        // sticker then writes its own fields inline rather than as a nested parcelable.
        parcel.writeInt(stickers.size)
        stickers.forEach { it.writeToParcel(parcel, flags) }
        // Booleans are written as ints, 1 for true and 0 for false; the reader treats any nonzero
        // value as true.
        parcel.writeInt(if (stickerAdded) 1 else 0)
        parcel.writeInt(if (inProgress) 1 else 0)
        parcel.writeString(author)
        parcel.writeInt(actionButtonDrawableResId)
        parcel.writeInt(actionButtonTintColor)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CustomStickerPack> {
        override fun createFromParcel(parcel: Parcel): CustomStickerPack {
            return CustomStickerPack(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                List(parcel.readInt()) {
                    // Each element is read with CustomSticker's creator, in the same order the
                    // stickers were written inline.
                    parcelableCreator<CustomSticker>().createFromParcel(parcel)
                },
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<CustomStickerPack?> {
            return arrayOfNulls(size)
        }
    }
}
