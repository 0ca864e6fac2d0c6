/*
 * View helpers that set a rounded coloured background, tint the left compound drawable, and attach
 * a debounced click listener.
 */
package app.view.click

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.extensions.createRoundedDrawable

fun View.setRoundedBackground(
    radius: Int,
    colorId: Int
) {
    val color = ContextCompat.getColor(context, colorId)
    // radius is a dimension resource id and becomes whole pixels here. colorId is a colour
    // resource id.
    background = createRoundedDrawable(context, resources.getDimensionPixelOffset(radius), color)
}

fun TextView.setLeftDrawableTinted(
    drawableRes: Int,
    tintColor: Int
) {
    // setCompoundDrawables draws at the bounds already set, so they are given here. If the
    // drawable cannot be loaded, the left slot is cleared.
    val drawable = ContextCompat.getDrawable(context, drawableRes)?.apply {
        setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        setTint(tintColor)
    }
    // Keeps the existing top, right and bottom drawables.
    setCompoundDrawables(drawable, compoundDrawables[1], compoundDrawables[2], compoundDrawables[3])
}

fun View.setSafeClickListener(
    listener: View.OnClickListener,
    debounceMs: Int = 1000
) {
    setOnClickListener(
        SafeClickListener(debounceMs) {
            // Passes the receiver view to the wrapped listener once the debounce allows it.
            listener.onClick(this)
        })
}
