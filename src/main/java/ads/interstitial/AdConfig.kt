package ads.interstitial

import adrequest.AdFallback

/**
 * What a screen tells the interstitial managers. The host activity supplies the ad unit and may
 * override the rest; the defaults give no frequency (0: no ads), no page launches counted, no
 * fallback placements and no frequency cap.
 */
interface AdConfig {
    fun interstitialAdUnitId(): String

    /** An interstitial is due on every n-th page launch; 0 or less never. */
    fun interstitialInterval(): Int = 0

    fun interstitialStartDelay(): Int = 0

    fun isAdFree(): Boolean = false

    /** Show an ad as soon as it has loaded, without a pending show request. */
    fun isAutoShowEnabled(): Boolean = false

    fun isAdEnabled(): Boolean = !isAdFree()

    fun pageLaunches(): Int = 0

    fun launchCount(): Int = 0

    fun adFallback(): AdFallback? = null

    fun placements(): List<*>? = null

    /** At most this many shows within getFrequencyWindow() milliseconds; 0 or less is no cap. */
    fun getFrequencyLimit(): Int = 0

    fun getFrequencyWindow(): Long = 0L
}
