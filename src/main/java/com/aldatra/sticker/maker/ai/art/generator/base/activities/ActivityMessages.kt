/*
 * Extension functions that show short messages from any Activity. showSnackbar builds a Snackbar
 * on the content root with white text on a dark background, allows up to five lines, and can
 * anchor it above a given view. showToast picks one of three outputs. Below API 30 it shows a
 * Toast lifted above the bottom bar. Otherwise, in an activity implementing RootViewProvider, it
 * shows a Snackbar anchored to that provider's rootView. In all other cases it shows a plain
 * Toast. Each call builds its own message and keeps no state.
 */
package com.aldatra.sticker.maker.ai.art.generator.base.activities

import android.app.Activity
import android.os.Build
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.aldatra.remoteconfig.R
import com.google.android.material.snackbar.Snackbar

/**
 * Shows a styled Snackbar, anchored above [view] when it is given
 */
fun Activity.showSnackbar(
    text: String,
    snackbarDuration: Int = Snackbar.LENGTH_LONG,
    view: View? = null
) {
    val snackbar = Snackbar.make(
        findViewById<View>(android.R.id.content),
        text,
        snackbarDuration
    )
    // If no view in the Snackbar has this id, the text keeps its default styling, but the
    // background colour is still set.
    val snackbarText: TextView? =
        snackbar.view.findViewById(R.id.snackbar_text)
    snackbarText?.let {
        it.setTextColor(
            ContextCompat.getColor(
                this,
                com.sticker.maker.image.creator.ai.picture.generator.R.color.text_color_white
            )
        )
        // Long messages wrap to five lines before being cut off.
        it.maxLines = 5
    }
    snackbar.view.setBackgroundColor(
        ContextCompat.getColor(
            this,
            com.sticker.maker.image.creator.ai.picture.generator.R.color.text_color_dark
        )
    )
    // Without an anchor the Snackbar sits at the bottom edge of the content view.
    view?.let {
        snackbar.setAnchorView(it)
    }
    snackbar.show()
}

fun Activity.showToast(
    text: String,
    duration: Int = Toast.LENGTH_SHORT,
    anchorToRootView: Boolean = false,
    showError: Boolean = true
) {
    // Passing showError = false turns the whole call into a no-op, so callers can silence messages
    // with a flag.
    if (!showError) return
    if (anchorToRootView) {
        // From API 30 setGravity has no effect on text toasts, so the positioned Toast is only
        // used on older versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            val toast = Toast.makeText(
                this,
                text,
                duration
            )
            // The Y offset is bottom_bar_height plus m0; for example, 56px and 8px place the toast
            // 64px above the bottom edge.
            toast.setGravity(
                Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
                0,
                resources.getDimensionPixelSize(
                    com.sticker.maker.image.creator.ai.picture.generator.R.dimen.bottom_bar_height
                ) + resources.getDimensionPixelSize(
                    com.aldatra.remoteconfig.R.dimen.m0
                )
            )
            toast.show()
            return
        }
        (this as? RootViewProvider)?.rootView?.let { anchorView ->
            val snackbar = Snackbar.make(
                findViewById<View>(android.R.id.content),
                text,
                Snackbar.LENGTH_SHORT
            )
            // The anchor is the rootView of an activity that implements RootViewProvider; this
            // Snackbar always uses LENGTH_SHORT and ignores duration.
            snackbar.setAnchorView(anchorView)
            snackbar.show()
            return
        }
        // Fallback if no anchor view is found.
        Toast.makeText(this, text, duration).show()
    } else {
        // Without anchoring the Toast appears at the system's default position.
        Toast.makeText(this, text, duration).show()
    }
}
