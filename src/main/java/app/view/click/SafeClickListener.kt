/*
 * Drops clicks that arrive within debounceMs of the last accepted click, then runs the action.
 */
package app.view.click

import android.os.SystemClock
import android.view.View

class SafeClickListener(
    private val debounceMs: Int,
    private val action: (View) -> Unit
) : View.OnClickListener {

    /**
     * Only accepted clicks update this. Example: with 1000 ms, clicks at 5000, 5600 and 6100 run
     * at 5000 and 6100.
     */
    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < debounceMs) return
        lastClickTime = now
        action(v)
    }
}
