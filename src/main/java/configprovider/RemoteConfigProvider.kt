package configprovider

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.remoteConfig
import configholder.RemoteConfigHolder

/**
 * remoteConfig(holder) is Firebase.remoteConfig, the default app's FirebaseRemoteConfig.
 */
object RemoteConfigProvider {
    fun remoteConfig(holder: RemoteConfigHolder): FirebaseRemoteConfig = holder.remoteConfig
}
