package p6

import com.google.firebase.Firebase
import com.google.firebase.FirebaseApp
import com.google.firebase.app

/**
 * Minified firebase-common: b.a(Firebase) is Firebase.app, the default FirebaseApp.
 */
object b {
    fun a(firebase: Firebase): FirebaseApp = firebase.app
}
