package screen

import androidx.appcompat.app.AppCompatActivity

/**
 * A screen that can hand out its host activity, for flows (such as consent) shown over it.
 */
interface ScreenActions {
    fun requireAppCompatActivity(): AppCompatActivity
}
