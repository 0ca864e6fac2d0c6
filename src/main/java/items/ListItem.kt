package items

import app.lanvitec.LanviTecGameViewItem

/**
 * One row of the home list: a sticker pack source (subclass), a cross-promo game or a banner.
 */
open class ListItem(
    val lanviTecGameViewItem: LanviTecGameViewItem? = null,
    val bannerType: Int? = null,
)
