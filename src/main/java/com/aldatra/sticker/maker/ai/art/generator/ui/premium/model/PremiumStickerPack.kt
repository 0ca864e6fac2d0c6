/*
 * Defines the fixed set of premium sticker packs as a parcelable sealed hierarchy. Each object
 * carries the name that the manager passes to the asset loader, plus a header string and icon
 * resources.
 */
package com.aldatra.sticker.maker.ai.art.generator.ui.premium.model

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.sticker.maker.image.creator.ai.picture.generator.R
import kotlinx.parcelize.Parcelize

@Parcelize
sealed class PremiumStickerPack(
    private val packId: String,
    val packName: String,
    @param:StringRes val headerRes: Int,
    @param:DrawableRes val iconRes1: Int?,
    @param:DrawableRes val iconRes2: Int?,
    val category: String = "special_sticker_pack"
) : Parcelable {

    /**
     * Both icons are set here, although the declared types allow null icons. The category keeps
     * its default value.
     */
    data object Christmas : PremiumStickerPack(
        packId = "id_christmas",
        packName = "ChristmasStickerPacks",
        headerRes = R.string.banner_christmas_header_long,
        iconRes1 = R.drawable.ic_christmas_pack_1,
        iconRes2 = R.drawable.ic_christmas_pack_2,
    )

    companion object
}
