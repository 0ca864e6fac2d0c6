/*
 * Checks, with a Robolectric activity and no network, how InterstitialAdManager handles a failed
 * load. Each configured placement must go to the ad fallback exactly once, and the load must end
 * once. A later showAd must not start another load.
 */
package app.ads.interstitial

import ads.interstitial.AdConfig
import ads.interstitial.AdSlot
import adrequest.AdFallback
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class InterstitialAdManagerTest {
    @Test
    fun failedLoadFallsBackToOnePlacementAndIsNotRetriedWithoutEnd() {
        var loadOutcomes = 0
        val fallbacks = mutableListOf<Any?>()
        val config = object : AdConfig {
            override fun interstitialAdUnitId() = "unit1"
            override fun interstitialInterval() = 1
            override fun launchCount() = 1
            override fun placements() = listOf("promo")
            override fun adFallback() = AdFallback { fallbacks += it }
            // The test counts each call here as one finished load.
            override fun isAutoShowEnabled(): Boolean { loadOutcomes++; return false }
        }
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The AppCompat theme must be set before setup, because AppCompatActivity throws when it
        // builds its views without one.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        val activity = controller.setup().get()
        val manager = InterstitialAdManager(activity, null, config, null, AdSlot("test"))
        activity.lifecycle.addObserver(manager)

        manager.startLoadAd(true)                // offline: LevelPlay fails the load
        // For three seconds the main looper is drained every 50 ms, giving the SDK's asynchronous
        // failure time to arrive and its callbacks time to run.
        val end = System.currentTimeMillis() + 3000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        manager.showAd()                         // within the fallback's cooldown

        // A count of one shows that showAd did not trigger a second load.
        assertEquals(1, loadOutcomes)
        assertEquals(listOf<Any?>("promo"), fallbacks)
    }
}
