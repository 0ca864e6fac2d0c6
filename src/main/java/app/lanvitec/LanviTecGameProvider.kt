package app.lanvitec

import com.aldatra.sticker.maker.ai.art.generator.ui.home.adapter.promo.LanviTecGameType

object LanviTecGameProvider {
    /**
     * Every game the app can promote, in declaration order.
     */
    fun allGames(): List<LanviTecGameType> = LanviTecGameType.values().toList()
}
