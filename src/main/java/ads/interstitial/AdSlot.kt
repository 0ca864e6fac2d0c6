package ads.interstitial

/**
 * Where on a screen an interstitial is requested from; the manager is handed one at creation.
 */
data class AdSlot(val name: String)
