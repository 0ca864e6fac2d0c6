/*
 * Startup screen that keeps the splash up while consent and setup run, then opens the main screen.
 * onCreate starts collectors on the view model's flows. When loading ends, consent is either
 * cancelled or requested, depending on isPersonalizationEnabled. The consent manager reports back
 * through the listener methods, which time each phase and, on dismissal, call the view model's
 * hideSplash. A ready signal initializes ad mediation and finishes the splash, and once
 * configuration stops pending the activity opens MainActivity with any shared image URI and
 * finishes.
 */
package com.aldatra.sticker.maker.ai.art.generator.ui.start

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import app.util.enableEdgeToEdgeCompat
import consent.ConsentFlowListener
import com.aldatra.privacy.adpersonalization.ConsentManager
import com.aldatra.sticker.maker.ai.art.generator.ads.IronSourceInitManager
import com.aldatra.sticker.maker.ai.art.generator.ui.main.MainActivity
import com.aldatra.sticker.maker.ai.art.generator.utils.getSharedImageUri
import com.google.firebase.Firebase
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.performance
import com.ironsource.mediationsdk.IronSource
import com.sticker.maker.image.creator.ai.picture.generator.R
import javax.inject.Inject
import kotlinx.coroutines.launch

class StartActivity : Hilt_StartActivity(R.layout.activity_start), ConsentFlowListener {
    @Inject
    lateinit var ironSourceInitManager: IronSourceInitManager

    @Inject
    lateinit var viewModelFactory: StartActivityViewModel.AssistedFactory

    /**
     * The factory is built on first access, so the shared image URI from the launching intent is
     * passed into the view model then.
     */
    private val viewModel by viewModels<StartActivityViewModel> { createViewModelFactory() }
    /**
     * Separate traces measure total consent time, the info request and the form load
     * independently, and each is created only if its callback fires.
     */
    private val consentTrace: Trace by lazy { Firebase.performance.newTrace("consent_trace") }
    private val requestInfoTrace: Trace by lazy { Firebase.performance.newTrace("consent_trace_request_info") }
    private val loadFormTrace: Trace by lazy { Firebase.performance.newTrace("consent_trace_load_form") }

    private val consentManager: ConsentManager by lazy {
        ConsentManager(this)
    }

    private fun createViewModelFactory() =
        StartActivityViewModel.provideFactory(
            viewModelFactory,
            intent.getSharedImageUri()
        )

    private fun finishConsent(consented: Boolean) {
        // Ad network consent is set only on consent; a refusal leaves it unchanged, and hideSplash
        // runs in both cases.
        if (consented) {
            IronSource.setConsent(true)
        }
        viewModel.hideSplash()
    }

    private fun initCollectorsAndObservers() {
        lifecycleScope.launch {
            viewModel.loadingStateFlow.collect { loading ->
                if (!loading && !viewModel.isPersonalizationEnabled) {
                    consentManager.cancelConsent()
                } else if (!loading) {
                    consentManager.requestConsent()
                }
            }
        }
        lifecycleScope.launch {
            viewModel.loadingProcessFlow.collect { ready ->
                if (ready) {
                    // Ad mediation is initialized before the splash is finished, and only on a
                    // true value.
                    ironSourceInitManager.initIronSource()
                    viewModel.finishSplash()
                }
            }
        }
        lifecycleScope.launch {
            viewModel.configFinishedStateFlow.collect { pending ->
                if (!pending) {
                    val intent = Intent(
                        this@StartActivity,
                        MainActivity::class.java
                    )
                    // Forward the shared image, if any, to the main screen
                    viewModel.fileUri?.let { intent.putExtra("image_uri_extra", it) }
                    startActivity(intent)
                    finish()
                }
            }
        }
        viewModel.resultLiveData.observe(this) {
            // getContentIfNotHandled lets each result event refresh consent once, even if LiveData
            // delivers it again after re-observation.
            it?.getContentIfNotHandled()?.let {
                consentManager.refreshConsent()
            }
        }
    }

    override fun startConsentTrace() {
        consentTrace.start()
    }

    override fun startRequestInfoTrace() {
        requestInfoTrace.start()
    }

    override fun onConsentFormDismissed(consented: Boolean) {
        consentTrace.stop()
        finishConsent(consented)
    }

    override fun stopRequestInfoTrace() {
        requestInfoTrace.stop()
    }

    override fun startLoadFormTrace() {
        loadFormTrace.start()
    }

    override fun getActivity(): AppCompatActivity = this

    override fun stopLoadFormTrace() {
        loadFormTrace.stop()
    }

    override fun refreshConsent() {
        viewModel.emitLocaleEvent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // installSplashScreen is called before super.onCreate so the splash theme is handled
        // correctly.
        installSplashScreen()
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        val view = findViewById<ViewGroup>(android.R.id.content)
        enableEdgeToEdgeCompat(view, false)
        view.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary))
        initCollectorsAndObservers()
        consentManager.updatePersonalizedAdsAvailability()
    }

    override fun onResume() {
        super.onResume()
        // onRetry runs on every resume, including the first one after onCreate.
        viewModel.onRetry()
    }


    companion object {

    }
}
