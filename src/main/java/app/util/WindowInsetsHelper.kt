/*
 * Lets an activity draw edge to edge and pads a root view by the system insets so content stays
 * clear of the bars and the keyboard. The platform variant uses the framework listener and pads by
 * the system bars and IME insets together. The compat variant uses AndroidX and pads by the
 * navigation, caption and IME insets plus the status bar insets. It measures the status bar even
 * while the bar is hidden, and it can hide the bar. Both variants consume the insets, so child
 * views receive none.
 */
package app.util

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowInsets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

fun Activity.enableEdgeToEdgePlatform(
    rootView: ViewGroup,
    isLightStatusBars: Boolean,
) {
    // With decor fitting turned off, the window lays out behind the system bars, which is why the
    // listener must add padding.
    WindowCompat.setDecorFitsSystemWindows(window, false)
    window.setLightStatusBars(isLightStatusBars)

    rootView.setOnApplyWindowInsetsListener { view, insets ->
        applyPlatformInsets(view, insets)
    }
}

private fun applyPlatformInsets(view: View, windowInsets: WindowInsets): WindowInsets {
    // WindowInsets.getInsets(int) and WindowInsets.Type exist only from API 30, so this path needs
    // that level.
    val insets = windowInsets.getInsets(
        WindowInsets.Type.systemBars() or WindowInsetsCompat.Type.ime(),
    )
    view.setPadding(insets.left, insets.top, insets.right, insets.bottom)
    // Returning CONSUMED stops dispatch, so nested views never get these insets.
    return WindowInsets.CONSUMED
}

/**
 * True asks for dark status bar icons, meant for a light background behind the bar.
 */
fun Window.setLightStatusBars(isLightStatusBars: Boolean) {
    val windowInsetsController = WindowCompat.getInsetsController(this, decorView)
    windowInsetsController.run {
        isAppearanceLightStatusBars = isLightStatusBars
    }
}

fun Activity.enableEdgeToEdgeCompat(
    rootView: ViewGroup,
    isLightStatusBars: Boolean,
    hideStatusBar: Boolean = false,
) {
    WindowCompat.setDecorFitsSystemWindows(window, false)
    window.setLightStatusBars(isLightStatusBars)

    ViewCompat.setOnApplyWindowInsetsListener(rootView) { view, insets ->
        applyCompatInsets(
            hideStatusBar = hideStatusBar,
            activity = this,
            rootView = rootView,
            view = view,
            insets = insets,
        )
    }
}

private fun applyCompatInsets(
    hideStatusBar: Boolean,
    activity: Activity,
    rootView: ViewGroup,
    view: View,
    insets: WindowInsetsCompat,
): WindowInsetsCompat {
    // For each side the combined inset is the largest of these types. For example, a 300px
    // keyboard over a 48px navigation bar gives a bottom of 300.
    val barSystemBarsInsets = insets.getInsets(
        WindowInsetsCompat.Type.navigationBars()
                or WindowInsetsCompat.Type.captionBar()
                or WindowInsetsCompat.Type.ime(),
    )

    // Ignoring visibility keeps the top padding equal to the status bar height even after it is
    // hidden below, so content does not jump when a swipe shows the bar.
    val statusBarsInsets = insets.getInsetsIgnoringVisibility(
        WindowInsetsCompat.Type.statusBars(),
    )

    view.setPadding(
        barSystemBarsInsets.left + statusBarsInsets.left,
        barSystemBarsInsets.top + statusBarsInsets.top,
        barSystemBarsInsets.right + statusBarsInsets.right,
        barSystemBarsInsets.bottom + statusBarsInsets.bottom,
    )

    // This runs inside the listener, so the bar is hidden again on every insets pass. A swipe only
    // reveals it for a moment.
    if (hideStatusBar) {
        val insetsController =
            WindowCompat.getInsetsController(
                activity.window,
                rootView,
            )

        insetsController.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE

        insetsController.hide(WindowInsetsCompat.Type.statusBars())
    }

    return WindowInsetsCompat.CONSUMED
}
