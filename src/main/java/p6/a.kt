package p6

import com.google.firebase.Firebase

/**
 * Minified firebase-common: a.a is the Firebase object itself.
 */
object a {
    val a: Firebase
        get() = Firebase
}
