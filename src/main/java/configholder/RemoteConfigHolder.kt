package configholder

/**
 * The Firebase object whose remoteConfig extension RemoteConfigProvider reads.
 */
typealias RemoteConfigHolder = com.google.firebase.Firebase
