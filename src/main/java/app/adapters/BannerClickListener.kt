package app.adapters

/**
 * A premium banner of the home list; bannerType is its design, 1 to 3.
 */
interface BannerClickListener {
    fun onBannerClick(bannerType: Int)
}
