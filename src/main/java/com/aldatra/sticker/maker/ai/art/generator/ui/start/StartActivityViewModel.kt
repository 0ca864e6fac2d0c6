/*
 * Runs the start screen's launch sequence. On creation it starts a splash performance trace and
 * reads whether this is the first session. It then loads remote config within a 4-second limit,
 * logging first-load and timeout events. Whatever the outcome, it copies the launch Uri into a
 * cache file on the IO dispatcher, clears the loading flag, waits three seconds and posts to
 * resultLiveData. The UI then calls hideSplash and finishSplash to drive the remaining state, and
 * the companion factory hands the assisted Uri to Dagger's assisted factory.
 */
package com.aldatra.sticker.maker.ai.art.generator.ui.start

import android.app.Application
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import analytics.events.ActionEvent
import analytics.events.ScreenEvent
import app.util.IntentHelper
import app.util.Resource
import com.aldatra.remoteconfig.ConfigState
import com.aldatra.remoteconfig.FeatureFlagManager
import com.aldatra.sticker.maker.ai.art.generator.data.datastore.DataSourceRepository
import com.aldatra.sticker.maker.ai.art.generator.data.remoteconfig.RemoteConfigFlags
import com.aldatra.sticker.maker.ai.art.generator.utils.StickerFileManager
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.performance
import app.viewmodel.base.BaseViewModel
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

class StartActivityViewModel @AssistedInject constructor(
    application: Application,
    private val dataStore: DataSourceRepository,
    @Assisted private val launchUri: Uri?,
) : BaseViewModel(application) {

    /**
     * Keeps its true default unless a config load succeeds, which sets it from
     * RemoteConfigFlags.isUserFromEurope; a failure or timeout leaves it unchanged.
     */
    var isPersonalizationEnabled = true
    /**
     * Written from the IO coroutine in goToFileCopying; it stays null when launchUri is null or
     * the copy throws.
     */
    var fileUri: Uri? = null

    /**
     * Receives one post, three seconds after copying ends, whether or not the copy succeeded.
     */
    val resultLiveData: MutableLiveData<Resource<Unit>> = MutableLiveData()

    /**
     * Starts true and only finishSplash sets it to false.
     */
    private val configFinishedFlow: MutableStateFlow<Boolean> = MutableStateFlow(true)
    val configFinishedStateFlow: StateFlow<Boolean> = configFinishedFlow.asStateFlow()
    private val loadingFlow: MutableStateFlow<Boolean> = MutableStateFlow<Boolean>(true)
    val loadingStateFlow: StateFlow<Boolean> = loadingFlow.asStateFlow()
    private val splashShownFlow: MutableStateFlow<Boolean> = MutableStateFlow(true)

    /**
     * Emits true only once loading has ended and hideSplash has run; for example, loading=false
     * with splash=true gives false.
     */
    val loadingProcessFlow = combine(loadingFlow, splashShownFlow) { loading, splash ->
        !loading && !splash
    }

    private val featureFlagManager: FeatureFlagManager by lazy { FeatureFlagManager.getInstance() }
    private var isFirstSession = false

    /**
     * Created and started on first use in launchSession, and stopped in finishSplash.
     */
    private val splashTrace: Trace by lazy {
        Firebase.performance
            .newTrace("splash_trace")
    }

    private val remoteConfigTrace: Trace by lazy {
        Firebase.performance
            .newTrace("remote_config_trace")
    }

    init {
        launchSession()
    }

    private fun goToFileCopying() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                launchUri?.let {
                    fileUri = StickerFileManager.copyUriToCacheFile(getApplication<Application>(), it)
                }
            } finally {
                loadingFlow.value = false
                delay(3000)
                resultLiveData.postValue(Resource(Unit))
            }
        }
    }

    private fun launchSession() {
        splashTrace.start()
        logEvent(ActionEvent.SplashStartEvent)
        viewModelScope.launch(Dispatchers.IO) {
            loadData()
        }
    }

    private suspend fun loadData() {
        // Suspends until the data store emits, and is read before the timeout starts, so reading
        // it does not count toward the 4000 ms.
        isFirstSession = dataStore.isFirstSessionFlow.first()
        try {
            // Bounds the whole collection: if config loading has not completed within 4000 ms, the
            // block is cancelled and the catch below logs the timeout.
            withTimeout(LOADING_TIMEOUT_MILLIS) {
                remoteConfigTrace.start()
                if (isFirstSession) {
                    logEvent(ActionEvent.RemoteConfigFirstLoadStartedEvent)
                }
                // The map only performs side effects for each emitted ConfigState, and it runs
                // only because the collect below subscribes to the flow.
                featureFlagManager.loadConfig(false).map { configState ->
                    when (configState) {
                        is ConfigState.Success -> {
                            if (isFirstSession) {
                                logEvent(ActionEvent.RemoteConfigFirstLoadSuccessEvent)
                            }
                            isPersonalizationEnabled = RemoteConfigFlags.isUserFromEurope
                        }

                        is ConfigState.Failed -> {
                            if (isFirstSession) {
                                logEvent(ActionEvent.RemoteConfigFirstLoadFailedEvent)
                            }
                            configState.exception?.let { FirebaseCrashlytics.getInstance().recordException(it) }
                        }
                    }

                    // Reached after handling each emitted state, success or failure alike; a
                    // timeout skips it.
                    remoteConfigTrace.stop()
                }.collect() // THIS collect() is required
            }
        } catch (e: TimeoutCancellationException) {
            val isOnline = IntentHelper.isOnline(getApplication<Application>())
            val language = Locale.getDefault().language
            logEvent(
                ActionEvent.SplashConfigTimeoutEvent(
                    connectionState = isOnline,
                    isFirstOpen = isFirstSession,
                    locale = language
                )
            )
        } finally {
            // Runs after success, failure or timeout alike, so the launch sequence always moves on
            // to copying the launch Uri.
            goToFileCopying()
        }
    }

    fun hideSplash() {
        splashShownFlow.value = false
    }

    /**
     * Marks the session as no longer first, so later launches log no first-load config events,
     * then ends the splash trace.
     */
    fun finishSplash() {
        viewModelScope.launch {
            dataStore.setFirstSessionState(false)
            logEvent(ActionEvent.SplashEndEvent)
            configFinishedFlow.value = false
            splashTrace.stop()
        }
    }

    /**
     * Logs the same connection, first-open and language fields as the config timeout event, but as
     * a consent timeout.
     */
    fun emitLocaleEvent() {
        val isOnline = IntentHelper.isOnline(getApplication<Application>())
        val language = Locale.getDefault().language
        logEvent(
            ActionEvent.SplashConsentTimeoutEvent(
                connectionState = isOnline,
                isFirstOpen = isFirstSession,
                locale = language
            )
        )
    }

    fun onRetry() {
        logEvent(ScreenEvent.SplashScreen2)
    }

    @dagger.assisted.AssistedFactory
    interface AssistedFactory {
        fun create(uri: Uri?): StartActivityViewModel
    }

    companion object {
        fun provideFactory(
            assistedFactory: AssistedFactory,
            uri: Uri?
        ): ViewModelProvider.Factory {
            // Ignores modelClass and casts the assisted-created model to T without a check.
            return object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return assistedFactory.create(uri) as T
                }
            }
        }

        /**
         * Upper bound, in milliseconds, for the remote config load in loadData.
         */
        private const val LOADING_TIMEOUT_MILLIS: Long = 4_000
    }
}
