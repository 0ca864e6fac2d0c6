/*
 * Keeps one process-wide LevelPlay interstitial behind a double-checked singleton and passes
 * readiness, load, listener and show calls straight to it. The ad object is built lazily on first
 * use with the unit ID given to the first getOrCreate call; later calls with a different ID get
 * that same holder back.
 */
package app.ads.interstitial

import android.app.Activity
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAd
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAdListener

class InterstitialAdHolder private constructor(adUnitIdInterstitial:String) {

    companion object{
        @Volatile
        private var instance: InterstitialAdHolder? = null
        @JvmStatic
        fun getOrCreate(adUnitIdInterstitial:String): InterstitialAdHolder {
            // The second null check inside the lock stops two threads that both saw null from each
            // building a holder.
            return getInstance() ?: synchronized(this) {
                getInstance() ?: InterstitialAdHolder(adUnitIdInterstitial).also { setInstance(it) }
            }
        }

        private fun setInstance(value: InterstitialAdHolder?) {
            instance = value
        }

        @JvmStatic
        fun getInstance(): InterstitialAdHolder? {
            return instance
        }
    }

    /**
     * The first call to isReady, load, setAdListener or show creates the ad.
     */
    private val ad: LevelPlayInterstitialAd by lazy {
        createAd(adUnitIdInterstitial)
    }

    private fun createAd(adUnitIdInterstitial: String): LevelPlayInterstitialAd {
        return LevelPlayInterstitialAd(adUnitIdInterstitial)
    }

    fun isReady(): Boolean {
        return ad.isAdReady()
    }

    fun load() {
        ad.loadAd()
    }

    fun setAdListener(levelPlayInterstitialAdListener: LevelPlayInterstitialAdListener) {
        ad.setListener(levelPlayInterstitialAdListener)
    }
    fun show(activity: Activity, placementName: String) {
        ad.showAd(activity, placementName)
    }

}
