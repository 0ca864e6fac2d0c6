package i7

import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.remoteConfig

/**
 * Minified firebase-config ktx entry points: a(Firebase) is Firebase.remoteConfig and b is
 * remoteConfigSettings { }, both handed on to the real library.
 */
object a {
    fun a(firebase: Firebase): FirebaseRemoteConfig = firebase.remoteConfig

    fun b(init: (FirebaseRemoteConfigSettings.Builder) -> Unit): FirebaseRemoteConfigSettings {
        val builder = FirebaseRemoteConfigSettings.Builder()
        init(builder)
        return builder.build()
    }
}
