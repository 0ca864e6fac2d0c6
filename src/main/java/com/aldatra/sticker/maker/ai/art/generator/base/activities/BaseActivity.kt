/*
 * Base for the app's activities. In onCreate it locks the screen to portrait, turns on
 * edge-to-edge, paints the content background and registers a back callback that is initially off.
 * It also watches IronSourceInitManager's LiveData, which starts the ad SDK initialization once
 * and creates the AdController when initialization reports success. As AdConfig and
 * AdControllerHost, it supplies the interstitial interval, start delay and unit id from remote
 * config and resources. Before API 33 the saved language is applied by wrapping the base context.
 * From API 33 onPostCreate sets the application locales, but only while none are set.
 */
package com.aldatra.sticker.maker.ai.art.generator.base.activities

import adcontroller.AdController
import adcontroller.AdControllerHost
import ads.interstitial.AdConfig
import app.analytics.AnalyticsHolder
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.os.LocaleListCompat
import com.aldatra.sticker.maker.ai.art.generator.ads.IronSourceInitManager
import com.aldatra.sticker.maker.ai.art.generator.common.language.AppLanguage
import com.aldatra.sticker.maker.ai.art.generator.data.remoteconfig.AdsRemoteConfig
import com.aldatra.sticker.maker.ai.art.generator.ui.back.BackDialogFragment
import com.sticker.maker.image.creator.ai.picture.generator.R
import javax.inject.Inject
import storage.LanguageStorage
import app.locale.LocaleContextCreator
import app.util.enableEdgeToEdgeCompat

abstract class BaseActivity(@LayoutRes layout: Int) : Hilt_BaseActivity(layout), AdConfig, AdControllerHost {

    /**
     * Read only in observeInitResult, which runs after super.onCreate, where the generated Hilt
     * parent performs injection.
     */
    lateinit var ironSourceInitManager: IronSourceInitManager
        @Inject set

    /**
     * Resolved once in onCreate and used to paint the content view; subclasses override it to
     * change the colour.
     */
    open val backgroundColorRes = R.color.colorPrimary
    open val isLightStatusBars = false

    /**
     * Stays null until initialization reports true, so interstitial requests made before then do
     * nothing.
     */
    var adController: AdController? = null
        private set

    /** Set once this activity has started an initialization, which a failed attempt does not restart. */
    private var initStarted = false

    /** While enabled (a screen's top level), back asks through the exit dialog before leaving. */
    protected val exitDialogCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            // The "back_dialog" tag names the dialog inside the fragment manager.
            BackDialogFragment.newInstance().show(supportFragmentManager, "back_dialog")
        }
    }

    fun showInterstitialAd(adUnitId: String) {
        adController?.showInterstitial(adUnitId)
    }

    // Override to set locale context
    override fun attachBaseContext(newBase: Context?) {
        // From API 33 the locale comes from AppCompatDelegate in onPostCreate, so the base context
        // is passed through unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            super.attachBaseContext(newBase)
            return
        }
        // Assumes newBase is non-null; the stored language tag chooses the locale of the wrapped
        // context.
        val savedLocaleTag = LanguageStorage.getLanguage(newBase!!)
        super.attachBaseContext(
            LocaleContextCreator().createContext(
                newBase,
                savedLocaleTag
            )
        )
    }

    override fun interstitialInterval(): Int {
        return AdsRemoteConfig.interstitialInterval()
    }

    /**
     * The interstitial unit id is a string resource, while the interval and the start delay come
     * from AdsRemoteConfig.
     */
    override fun interstitialAdUnitId(): String {
        return getString(R.string.ad_unit_id_interstitial)
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        // Orientation and edge-to-edge are requested before super.onCreate inflates the layout
        // passed to the constructor.
        lockOrientation()
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, so the content view from the constructor's layout already
        // exists.
        enableEdgeToEdgeCompat(
            findViewById<ViewGroup>(android.R.id.content),
            isLightStatusBars
        )
        findViewById<View>(android.R.id.content)
            .setBackgroundColor(ContextCompat.getColor(this, backgroundColorRes))
        // The callback starts disabled; subclasses turn it on through exitDialogCallback to route
        // back presses to the exit dialog.
        onBackPressedDispatcher.addCallback(this, exitDialogCallback)
        observeInitResult()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Apply the saved locale when no application locale is set yet
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && AppCompatDelegate.getApplicationLocales().isEmpty) {
            val localeTag = LanguageStorage.getLanguage(this)
            val applicationLocales = when {
                // A tag that LocaleContextCreator.isPortugueseBrazil accepts is replaced by
                // BRAZILIAN's pt-BR; any other tag is passed through unchanged.
                LocaleContextCreator.isPortugueseBrazil(localeTag) -> LocaleListCompat.forLanguageTags(AppLanguage.BRAZILIAN.languageIdApi33)
                else -> LocaleListCompat.forLanguageTags(localeTag)
            }
            // Once set, getApplicationLocales is no longer empty, so later activities skip this
            // block.
            AppCompatDelegate.setApplicationLocales(applicationLocales)
        }
    }

    override fun isAdFree(): Boolean {
        // Always false, so this base never switches ads off.
        return false
    }

    override fun interstitialStartDelay(): Int {
        return AdsRemoteConfig.interstitialStartDelay()
    }

    private fun lockOrientation() {
        // Sensor portrait allows upright or upside-down portrait, but never landscape.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
    }

    // Sets up the ad controller once IronSource is initialized, otherwise starts the initialization
    private fun observeInitResult() {
        val manager = ironSourceInitManager
        // The first false value starts initialization, once per activity, so a failed attempt's
        // false does not start another at once; a later true value from the same observer creates
        // the controller. The observer is bound to this activity's lifecycle.
        manager.initializedLiveData.observe(this) { isInitialized ->
            if (isInitialized) {
                setupAdController()
            } else if (!initStarted) {
                initStarted = true
                manager.initIronSource()
            }
        }
    }

    private fun setupAdController() {
        // This activity fills three of the constructor's arguments, next to the analytics instance
        // held by AnalyticsHolder.
        val controller = AdController(
            null,
            this,
            this,
            null,
            this,
            AnalyticsHolder.analytic,
            null
        )
        // Registering the controller as an observer lets it follow this activity's lifecycle
        // events.
        lifecycle.addObserver(controller)
        adController = controller
    }
}
