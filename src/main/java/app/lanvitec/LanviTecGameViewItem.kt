/*
 * Pairs a promo game type with a label name and drawable resource id for display.
 */
package app.lanvitec

import androidx.annotation.DrawableRes
import com.aldatra.sticker.maker.ai.art.generator.ui.home.adapter.promo.LanviTecGameType

data class LanviTecGameViewItem(
    val gameType: LanviTecGameType,
    val name: String,
    @param:DrawableRes @field:DrawableRes val imageDrawableResId: Int
)
