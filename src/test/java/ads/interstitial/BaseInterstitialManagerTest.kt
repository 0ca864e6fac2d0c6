/*
 * Tests the show rules of BaseInterstitialManager through a mutable AdConfig and a subclass that
 * counts showAd calls and exposes the protected hooks. The first test walks canShowAd through
 * launch count, interval, ad-free mode, the per-unit shown record and the reset on resume. The
 * second test checks when a finished load actually calls showAd.
 */
package ads.interstitial

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BaseInterstitialManagerTest {

    /**
     * Fields are mutable so each step can change one rule without building a new manager.
     */
    private class Screen : AdConfig {
        var interval = 3
        var launches = 3
        var adFree = false
        var autoShow = false
        override fun interstitialAdUnitId() = "unit"
        override fun interstitialInterval() = interval
        override fun pageLaunches() = launches
        override fun isAdFree() = adFree
        override fun isAutoShowEnabled() = autoShow
    }

    private class Manager(config: AdConfig) : BaseInterstitialManager(config) {
        var shown = 0
        override fun showAd() { shown++ }
        /**
         * These three only forward to the protected canShowAd, updateLastAdUnit and
         * onLoadFinished.
         */
        fun canShow() = canShowAd()
        fun displayed() = updateLastAdUnit()
        fun loaded() = onLoadFinished()
    }

    /**
     * createUnsafe skips the main-thread check, so the registry can be driven from the test
     * thread.
     */
    private val owner = object : LifecycleOwner {
        override val lifecycle = LifecycleRegistry.createUnsafe(this)
    }

    @Test
    fun frequencyAdFreeAndAdUnitRules() {
        val config = Screen()
        val manager = Manager(config)
        assertTrue(manager.canShow())            // 3rd launch, every 3rd
        config.launches = 4
        assertFalse(manager.canShow())
        // Launch 6 fits an interval of 3, so the false result comes only from the interval of
        // zero.
        config.launches = 6; config.interval = 0
        assertFalse(manager.canShow())           // no frequency: never
        // With the interval back at 3, launch 6 is otherwise eligible, so only ad-free mode blocks
        // it here.
        config.interval = 3; config.adFree = true
        assertFalse(manager.canShow())
        config.adFree = false
        manager.displayed()                      // shown for this unit: not again on this page
        assertFalse(manager.canShow())
        // The new unit has no shown record yet.
        manager.setAdUnit("other")
        assertTrue(manager.canShow())
        manager.displayed()
        manager.onResume(owner)                  // a resumed page may show one again
        assertTrue(manager.canShow())
    }

    @Test
    fun loadedAdIsShownOnlyWhenRequestedOrAutoAndThePageIsResumed() {
        val config = Screen()
        val manager = Manager(config)
        // A load ends with no pending request and auto show off.
        manager.loaded()
        assertEquals(0, manager.shown)           // nobody asked
        manager.startLoadAd(true)
        manager.loaded()
        manager.loaded()
        assertEquals(1, manager.shown)           // the request is used once
        manager.startLoadAd(true)
        manager.onPause(owner)
        manager.loaded()
        assertEquals(1, manager.shown)           // paused page drops the request
        // Auto show lets a finished load show without startLoadAd, but only after the page is
        // resumed.
        config.autoShow = true
        manager.onResume(owner)
        manager.loaded()
        assertEquals(2, manager.shown)
    }
}
