package app.extensions

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

/**
 * A solid rectangle of the given colour with corners of radiusPx pixels.
 */
fun createRoundedDrawable(context: Context, radiusPx: Int, color: Int): Drawable =
    GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        cornerRadius = radiusPx.toFloat()
        setColor(color)
    }
