package app.remoteconfig

import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Every read calls FirebaseRemoteConfig.getInstance() again; the getter is inlined at each use site.
 */
val Firebase.remoteConfig: FirebaseRemoteConfig
    inline get() = FirebaseRemoteConfig.getInstance()
