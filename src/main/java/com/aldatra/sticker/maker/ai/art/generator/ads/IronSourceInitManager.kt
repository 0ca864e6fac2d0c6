/*
 * Starts the ad SDK's interstitial setup on a background coroutine, bounded by a timeout, and
 * publishes the outcome as LiveData. A call is skipped while an earlier attempt is still active.
 * Each attempt clears its own job handle when it ends, so a later call can retry. Success, error
 * and timeout each post a Boolean to initializedLiveData.
 */
package com.aldatra.sticker.maker.ai.art.generator.ads

import app.analytics.AnalyticsHolder
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.aldatra.ads.AdsHelper
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.perf.performance
import com.unity3d.mediation.LevelPlay
import analytics.events.ActionEvent
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

class IronSourceInitManager(
    private val context: Context
) {

    /**
     * Written only from the coroutine, which runs off the main thread, so updates go through
     * postValue.
     */
    private val initialized = MutableLiveData(false)
    val initializedLiveData: LiveData<Boolean> get() = initialized

    private var job: Job? = null

    /**
     * SupervisorJob keeps a failed attempt from cancelling the scope, so later launches still
     * work.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    fun initIronSource() {
        if (isJobActive()) return
        job?.cancel()
        job = scope.launch {
            // A trace starts only once, so each attempt measures with a trace of its own.
            val trace = Firebase.performance.newTrace(TRACE_NAME)
            try {
                // After 30 seconds withTimeout throws TimeoutCancellationException, which is
                // caught below.
                withTimeout(TIMEOUT) {
                    trace.start()
                    val error = AdsHelper.initIronSource(
                        context,
                        "YOUR_IRONSOURCE_APP_KEY",
                        listOf(LevelPlay.AdFormat.INTERSTITIAL)
                    )
                    trace.stop()
                    // A null error means success; any error posts false and goes to Crashlytics as
                    // an IOException carrying its message.
                    initialized.postValue(error == null)
                    if (error != null) FirebaseCrashlytics.getInstance().recordException(IOException(error.errorMessage))
                }
            } catch (ignored: TimeoutCancellationException) {
                // Initialization took too long: report it and treat as not initialized
                AnalyticsHolder.analytic?.track(ActionEvent.IronSourceTimeoutEvent.serialize())
                initialized.postValue(false)
            } finally {
                // Clearing the handle makes isJobActive false, so the next initIronSource call
                // starts a fresh attempt.
                job = null
            }
        }
    }


    private fun isJobActive() = job?.isActive == true

    companion object {
        private const val TRACE_NAME = "iron_source_init_trace"
        private const val TIMEOUT = 30_000L
    }
}
