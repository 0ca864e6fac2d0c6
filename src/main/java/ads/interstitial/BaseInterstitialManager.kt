/*
 * Decides whether an interstitial ad may be shown and whether a finished load should show it at
 * once, all from the supplied config plus a little state. canShowAd needs every gate to pass: not
 * ad-free, the page-launch count is a multiple of the frequency, and the ad unit differs from the
 * one stored by updateLastAdUnit. As a lifecycle observer, the class tracks whether the page is
 * resumed. A subclass calls startLoadAd and then onLoadFinished when its load completes;
 * onLoadFinished shows only while resumed. onPause drops a pending show request.
 */
package ads.interstitial

import adrequest.AdFallback
import android.text.TextUtils
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.logging.Logger

abstract class BaseInterstitialManager(private val adConfig: AdConfig?) : DefaultLifecycleObserver {

    /**
     * Set by startLoadAd and cleared after a show or on pause, so a request to show applies to one
     * load only.
     */
    private var shouldShowAfterLoad = false
        private var pageResumed = true
        private var lastAdUnit: String? = ""
        private var adUnitOverride  = ""

    private fun isAdUnitChanged(): Boolean {
        val r = !TextUtils.equals(lastAdUnit, getAdUnit())
        Logger.tag("BaseInterstitialManager").debug("canShowNextAd = $r")
        return r
    }

    protected val adSlot: AdSlot? get() = null

    open val isCustomFrequency: Boolean = false

    // An ad is due on every n-th page launch, n being the configured frequency.
    private fun shouldShowByFrequency(): Boolean {
        if (adConfig == null) return false

        val frequency: Int
        val launches: Int
        with(adConfig) {
            frequency = interstitialInterval()
            launches = pageLaunches()
        }
        // A frequency of 0 or less never shows and skips the modulo, so there is no division by
        // zero. With frequency 3, launches 6 gives 6 % 3 == 0 and shows; launches 7 does not.
        val needShow = frequency > 0 && launches % frequency == 0
        Logger.tag("BaseInterstitialManager")
            .debug("needShow $needShow InterstitialFrequency = $frequency countPageLaunches = $launches")
        return needShow
    }

    open fun showAd() {
        Logger.tag("BaseInterstitialManager").debug("showAd()")
    }

    /**
     * A null config yields false. The && chain stops early, so the ad-unit check and its log run
     * only once the first two gates pass.
     */
    protected fun canShowAd(): Boolean = adConfig?.run {
        !isAdFree() && shouldShowByFrequency() && isAdUnitChanged()
    } == true

    fun isAdEnabled(): Boolean = adConfig?.isAdEnabled() == true

    protected fun updateLastAdUnit() {
        lastAdUnit = getAdUnit()
    }

    open fun startLoadAd(showAfterLoadAd: Boolean) {
        shouldShowAfterLoad = showAfterLoadAd
        Logger.tag("BaseInterstitialManager").debug("startLoadAd() showAfterLoadAd = $showAfterLoadAd")
    }

    open fun onAdUnitSet(adUnit: String) {
    }

    fun setAdUnit(adUnit: String) {
        adUnitOverride = adUnit
    }

    protected fun setAdSlot(slot: AdSlot?) {
    }

    fun getAdUnit(): String {
        // A non-empty override set through setAdUnit wins; otherwise the config's id is used, and
        // a null config or id becomes "".
        if (adUnitOverride.isNotEmpty()) return adUnitOverride
        return adConfig?.interstitialAdUnitId().orEmpty()
    }

    fun getLaunchCount(): Int = adConfig?.launchCount() ?: 0

    fun getAdFallback(): AdFallback? = adConfig?.adFallback()

    fun getAdPlacements(): List<*> = adConfig?.placements() ?: emptyList<Any?>()

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        pageResumed = true
        // getAdUnit never returns null, so after each resume the ad-unit check reports a change
        // until updateLastAdUnit stores the unit again.
        lastAdUnit = null
    }

    open fun showOrLoadAndShow() {}

    protected fun onLoadFinished() {
        // The config's auto-show setting shows the ad even if startLoadAd was called with false.
        val shouldShow = adConfig?.isAutoShowEnabled() == true || shouldShowAfterLoad
        Logger.tag("BaseInterstitialManager")
            .debug("onAdLoaded() canShow = $shouldShow pageIsResumed = $pageResumed")
        if (shouldShow && pageResumed) {
            showAd()
            shouldShowAfterLoad = false
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        pageResumed = false
        // A load that finishes after a pause is not shown, even after a later resume, unless
        // auto-show is on.
        shouldShowAfterLoad = false
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    companion object
}
