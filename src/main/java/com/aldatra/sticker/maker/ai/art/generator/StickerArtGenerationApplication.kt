/*
 * Starts the app process. It sets up the analytics SDKs, builds the billing container, and
 * attaches observers to the process lifecycle for ad impressions and purchase listening. On
 * devices before Tiramisu, the base context is rebuilt for the stored language. AppContainer
 * creates the billing data source from the product lists and a Crashlytics error callback,
 * registers it on the process lifecycle, and wraps it in a repository that uses the same coroutine
 * scope. onCreate assigns appContainer before it starts the purchase listeners.
 */
package com.aldatra.sticker.maker.ai.art.generator

import android.content.Context
import android.os.Build
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ads.AdImpressionObserver
import app.analytics.SdkInitializer
import app.billing.BillingProducts
import app.di.ComponentApplication
import app.locale.LocaleContextCreator
import app.util.Resource
import billingmodel.PurchaseMessage
import com.aldatra.billing.BillingDataSource
import com.aldatra.billing.BillingV6Repository
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import com.ironsource.mediationsdk.impressionData.ImpressionData
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import storage.LanguageStorage
import java.io.IOException

class StickerArtGenerationApplication : ComponentApplication() {

    inner class AppContainer {

        private val repository = GlobalScope

        private val licenseKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY"

        /**
         * Wraps the tag, code and message in an IOException so each billing error becomes a
         * non-fatal Crashlytics report.
         */
        private fun logBillingError(tag: String, responseCode: Int, message: String) {
            FirebaseCrashlytics.getInstance().recordException(
                IOException("$tag: responseCode = $responseCode, message = $message")
            )
        }

        /**
         * Kotlin initializes properties in declaration order, so licenseKey and repository are
         * already set when this runs.
         */
        private val billingDataSource = BillingDataSource.getInstance(
            this@StickerArtGenerationApplication,
            licenseKey,
            repository,
            BillingProducts.inAppProducts().toTypedArray(),
            BillingProducts.subscriptionProducts().toTypedArray(),
            BillingProducts.autoConsumeProducts().toTypedArray(),
            ::logBillingError,
        )

        init {
            // Observing the process lifecycle ties the data source to whole-app foreground and
            // background changes, not to any single activity.
            ProcessLifecycleOwner.get().lifecycle.addObserver(billingDataSource)
        }

        /**
         * Declared after init, so the data source is already registered when the repository is
         * built.
         */
        val billingRepository = BillingV6Repository(billingDataSource, repository)
    }

    val purchasesLiveData = MutableLiveData<Resource<Boolean>>()
    val subscriptionsLiveData = MutableLiveData<Resource<PurchaseMessage>>()
    lateinit var appContainer: AppContainer

    override fun onCreate() {
        super.onCreate()

        // Firebase first: billing reports its errors to Crashlytics as soon as the container
        // connects. Reading the lateinit appContainer before it is assigned throws
        // UninitializedPropertyAccessException.
        SdkInitializer.setupSdks(this)
        appContainer = AppContainer()
        initNoOp()
        observeAdImpressions()
        initPurchasesListener()
    }

    override fun attachBaseContext(base: Context?) {
        // From API 33 the base context is used unchanged. Older versions get a context built for
        // the language read from LanguageStorage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            super.attachBaseContext(base)
        } else {
            val locale = LanguageStorage.getLanguage(base!!)
            super.attachBaseContext(LocaleContextCreator().createContext(base, locale))
        }
    }

    private fun observeAdImpressions() {
        ProcessLifecycleOwner.get()
            .lifecycle
            .addObserver(AdImpressionObserver { sendAdImpressionEvent(it) })
    }

    private fun sendAdImpressionEvent(impressionData: ImpressionData) {
        Firebase.analytics.logEvent("ad_impression") {
            param("ad_platform", "ironSource")
            // A missing network, format or instance name is sent as an empty string.
            param("ad_source", impressionData.adNetwork ?: "")
            param("ad_format", impressionData.adFormat ?: "")
            param("ad_unit_name", impressionData.instanceName ?: "")
            param("currency", "USD")
            // The currency is fixed to USD. Revenue is converted to Double for the value
            // parameter.
            param("value", impressionData.revenue.toDouble())
        }
    }

    private fun initPurchasesListener() {
        ProcessLifecycleOwner.get().run {
            lifecycleScope.launch {
                // Each time the process reaches STARTED, the listener starts; it is cancelled when
                // the process drops below STARTED.
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    PurchasesListener.startNewPurchaseListening(this@StickerArtGenerationApplication)
                }
            }
            // A separate launch is needed because repeatOnLifecycle suspends until the lifecycle
            // is destroyed. One coroutine would never reach a second listener.
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    PurchasesListener.startChristmasProductListening(this@StickerArtGenerationApplication)
                }
            }
        }
    }

    private fun initNoOp() {
    }
}
