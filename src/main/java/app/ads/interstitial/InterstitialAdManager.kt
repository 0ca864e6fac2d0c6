/*
 * Runs interstitial display for one activity on top of BaseInterstitialManager, which decides
 * whether an ad may show and supplies the ad unit, placements and launch count. Control cycles
 * through showOrLoadAndShow: a ready ad goes to showAd, otherwise startLoadAd requests a load, and
 * the listener callbacks feed back into that cycle. This manager's listener is attached only in
 * onResume. lastAdShownTime and loadPending sit in the companion, so every manager instance shares
 * them.
 */
package app.ads.interstitial

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.logging.Logger as AppLogger
import ads.interstitial.AdConfig
import ads.interstitial.AdSlot
import ads.interstitial.BaseInterstitialManager
import com.aldatra.analytics.AnalyticsTracker
import com.ironsource.mediationsdk.IronSource
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAd
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAdListener
import ads.events.AnalyticsEvents
import ads.frequency.FrequencyCap

/**
 * Shows interstitials through one shared LevelPlay holder and starts a new load after each ad
 * outcome but a failed load.
 */
class InterstitialAdManager(
    private val activity: AppCompatActivity,
    applicationKey: String?,
    private val adConfig: AdConfig,
    private val analyticsTracker: AnalyticsTracker?,
    adSlot: AdSlot,
) : ads.interstitial.BaseInterstitialManager(adConfig) {

    /**
     * getOrCreate returns any existing holder, so this adConfig's unit ID is used only if no
     * holder exists yet.
     */
    private val interstitialWrapper:InterstitialAdHolder by lazy { createInterstitialWrapper(adConfig) }
    private val frequencyCap: FrequencyCap by lazy { createFrequencyCap() }

    /**
     * Every outcome but a failed load (click, close, display failure, display, load success) ends
     * in showOrLoadAndShow, so the base class moves on whatever happens. A failed load is not reloaded at
     * once: offline that reloaded without end.
     */
    private val adListener: LevelPlayInterstitialAdListener = object : LevelPlayInterstitialAdListener {
        override fun onAdClicked(adInfo: LevelPlayAdInfo) {
            AppLogger.verbose("onInterstitialAdClicked()")
            showOrLoadAndShow()
        }

        override fun onAdClosed(adInfo: LevelPlayAdInfo) {
            AppLogger.verbose("onInterstitialAdClosed()")
            showOrLoadAndShow()
        }

        override fun onAdDisplayFailed(error: LevelPlayAdError, adInfo: LevelPlayAdInfo) {
            AppLogger.verbose("onInterstitialAdShowFailed() error = $error")
            showOrLoadAndShow()
        }

        override fun onAdDisplayed(adInfo: LevelPlayAdInfo) {
            AppLogger.verbose("onInterstitialAdOpened()")
            analyticsTracker?.track(AnalyticsEvents.Interstitial.DISPLAYED.serialize())
            // CREATED or later excludes a destroyed activity, so the last ad unit is recorded only
            // while the activity is alive, but the show-or-load cycle continues either way.
            if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                updateLastAdUnit()
            }
            showOrLoadAndShow()

            // Counts the display toward the limit that frequencyCap.isAllowed checks in showAd.
            frequencyCap.registerShow()

        }

        override fun onAdInfoChanged(adInfo: LevelPlayAdInfo) {
            AppLogger.verbose("onAdInfoChanged() adInfo = $adInfo")
        }

        override fun onAdLoadFailed(error: LevelPlayAdError) {
            AppLogger.verbose("onInterstitialAdLoadFailed() error = $error")
            loadPending = false
            // Ends the base class's load state only while the activity is alive, and no new load
            // is started here.
            if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                onLoadFinished()
            }
        }

        override fun onAdLoaded(adInfo: LevelPlayAdInfo) {
            AppLogger.verbose("onInterstitialAdReady()")
            loadPending = false
            // A fresh load is shown at once if the base class allows a show, otherwise nothing
            // happens until the next call.
            if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                onLoadFinished()
                showOrLoadAndShow()
            }
        }
    }

    companion object{
        /**
         * Zero means no fallback placement has run yet in this process.
         */
        private var lastAdShownTime: Long = 0

        private var loadPending:Boolean=false

    }
    init {
        AppLogger.verbose("AdsInterstitialManager created")
        if (applicationKey != null) {
            IronSource.init(activity, applicationKey, IronSource.AD_UNIT.INTERSTITIAL)
        }
        setAdSlot(adSlot)
    }

    private fun createInterstitialWrapper(adConfig: AdConfig): InterstitialAdHolder {
        return InterstitialAdHolder.getOrCreate(adUnitIdInterstitial = adConfig.interstitialAdUnitId())
    }

    private fun createFrequencyCap(): FrequencyCap {
        return FrequencyCap.createDefault()
    }

    private fun isWithinCooldown(): Boolean {
        // The cooldown grows by one minute per launch; with a launch count of 3 it is 180,000 ms,
        // so a fallback 100,000 ms after the last one is still blocked.
        val cooldownMillis = getLaunchCount() * 60_000

        return when {
            // Nothing shown yet, so there is never a cooldown.
            lastAdShownTime == 0L -> {
                false
            }

            cooldownMillis > (System.currentTimeMillis() - lastAdShownTime)  -> {
                true
            }
            else -> {
                false
            }
        }
    }

    /**
     * Fallback used when the interstitial is not ready. It passes a random placement to the base
     * class's fallback callback. Only this path stamps lastAdShownTime, so the cooldown gates
     * fallbacks only. The stamp is set before invoking, so the cooldown starts even if the
     * callback fails.
     */
    private fun showRandomPlacement() {
        val placements = getAdPlacements()
        if (isAdEnabled() && placements.isNotEmpty()) {
            val placement = getAdFallback()
            if (placement != null && !isWithinCooldown()) {
                lastAdShownTime = System.currentTimeMillis()
                placement.invoke(placements.random())
            }
        }
    }



    // region Implementation
    override val isCustomFrequency: Boolean get() {
        // True exactly when the shared interstitial has a loaded ad.
        return  interstitialWrapper.isReady()
    }

    override fun onAdUnitSet(adUnit: String) {
        AppLogger.verbose("preloadInterstitial() adUnit = $adUnit")
        // A new ad unit triggers an unthrottled load.
        startLoadAd(false)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // The base class handles pause first, then IronSource is told the activity paused.
        IronSource.onPause(activity)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // The listener is set again on every resume, so the holder reports to this manager after
        // the activity comes back.
        interstitialWrapper.setAdListener(adListener)

        IronSource.onResume(activity)
    }

    override fun showAd() {
        // The ad unit doubles as the placement name, both for the cap check here and for show
        // below.
        val placementCapped = LevelPlayInterstitialAd.isPlacementCapped(getAdUnit())
        // Used only for the log line.
        val isReadyToShow = canShowAd() && interstitialWrapper.isReady() && !placementCapped
        AppLogger.verbose("showAd() isReadyToShow = $isReadyToShow")
        // If the ad is ready but the frequency cap refuses, nothing is shown and no fallback runs;
        // the fallback runs only when the ad is not ready.
        if (canShowAd() && !placementCapped) {
            if (interstitialWrapper.isReady()) {
                if (frequencyCap.isAllowed(adConfig.getFrequencyLimit(), adConfig.getFrequencyWindow())){
                    AppLogger.verbose("showAd() showInterstitial")
                    interstitialWrapper.show(activity, getAdUnit())
                }
            } else {
                showRandomPlacement()
            }
        }
    }

    override fun startLoadAd(throttle: Boolean) {
        super.startLoadAd(throttle)
        AppLogger.verbose("startLoadAd()")
        // A ready ad is not reloaded, so repeated calls while an ad is loaded only run the base
        // class logic.
        if (!interstitialWrapper.isReady() ) {
            interstitialWrapper.load()
            loadPending=true
        }
    }

    override fun showOrLoadAndShow() {
        AppLogger.verbose("showOrLoadAndShow() isNeedShow = ${canShowAd()}")
        // When showing is not allowed, a throttled load still runs so an ad is ready later.
        if (canShowAd() && interstitialWrapper.isReady()) {
            showAd()
        } else {
            startLoadAd(true)
        }
    }
    // endregion
}
