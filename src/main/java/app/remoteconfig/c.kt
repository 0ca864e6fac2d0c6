package app.remoteconfig

/**
 * Minified name of the Firebase object, the receiver of the remoteConfig extension.
 */
typealias c = com.google.firebase.Firebase
