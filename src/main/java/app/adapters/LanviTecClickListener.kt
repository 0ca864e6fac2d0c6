package app.adapters

import app.lanvitec.LanviTecGameViewItem

/**
 * A cross-promo tile of the home list.
 */
interface LanviTecClickListener {
    fun onLanviTecClick(item: LanviTecGameViewItem)
}
