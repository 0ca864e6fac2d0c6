package app.extensions

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

/**
 * A rectangle filled with color whose corners are rounded by radiusPx pixels.
 */
fun createRoundedDrawable(context: Context, radiusPx: Int, color: Int): Drawable =
    GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        cornerRadius = radiusPx.toFloat()
        setColor(color)
    }
