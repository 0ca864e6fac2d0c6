package adcontroller

import ads.interstitial.AdConfig
import ads.interstitial.AdSlot
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.ads.interstitial.InterstitialAdManager
import com.aldatra.analytics.AnalyticsTracker

/**
 * The interstitials of one screen: once activated it keeps an ad loading through the app's
 * [InterstitialAdManager], and shows one when the screen asks and the manager's rules allow it.
 */
class AdController(
    adSlot: AdSlot?,
    activity: AppCompatActivity,
    adConfig: AdConfig,
    applicationKey: String?,
    private val host: AdControllerHost,
    analyticsTracker: AnalyticsTracker?,
    fallbackSlot: AdSlot?,
) : DefaultLifecycleObserver {

    private val manager = InterstitialAdManager(
        activity,
        applicationKey,
        adConfig,
        analyticsTracker,
        adSlot ?: fallbackSlot ?: AdSlot(host.javaClass.simpleName),
    )

    private var active = false

    fun isActive(): Boolean = active

    /** Starts loading an interstitial for the given ad unit (empty: the screen's own unit). */
    fun activate(adUnitId: String) {
        active = true
        manager.setAdUnit(adUnitId)
        manager.startLoadAd(false)
    }

    fun showInterstitial(adUnitId: String) {
        manager.setAdUnit(adUnitId)
        manager.showAd()
    }

    fun show(adUnitId: String) = showInterstitial(adUnitId)

    /** A job succeeded or failed: the next interstitial is loaded. */
    fun onSuccess() = manager.startLoadAd(false)

    fun onFailure() = manager.startLoadAd(false)

    override fun onResume(owner: LifecycleOwner) = manager.onResume(owner)

    override fun onPause(owner: LifecycleOwner) = manager.onPause(owner)

    override fun onDestroy(owner: LifecycleOwner) = manager.onDestroy(owner)
}
