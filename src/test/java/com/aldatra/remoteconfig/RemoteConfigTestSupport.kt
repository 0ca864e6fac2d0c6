package com.aldatra.remoteconfig

import android.os.Looper
import com.google.firebase.FirebaseApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Runs the main looper (where Firebase and LiveData deliver) until [done] holds, for at most 15 s. */
fun waitOnMainLooper(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 15_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
    }
}

/** Starts Firebase as the app does, loads the config (offline: defaults) and resets the saved overrides. */
fun loadConfigOffline(): ConfigState {
    FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
    val manager = FeatureFlagManager.getInstance()
    runBlocking { manager.syncLocalDebugConfigCache(true) }
    var state: ConfigState? = null
    CoroutineScope(Dispatchers.Unconfined).launch { state = manager.loadConfig(true).first() }
    waitOnMainLooper { state != null }
    return state!!
}
