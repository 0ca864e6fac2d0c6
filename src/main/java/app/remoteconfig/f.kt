package app.remoteconfig

/**
 * Minified name of FirebaseRemoteConfig.
 */
typealias f = com.google.firebase.remoteconfig.FirebaseRemoteConfig
