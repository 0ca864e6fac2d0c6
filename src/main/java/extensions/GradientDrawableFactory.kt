/*
 * Builds a two-stop GradientDrawable from startColor to endColor along the given orientation, with
 * every corner rounded by one radius in pixels.
 */
package extensions

import android.content.Context
import android.graphics.drawable.GradientDrawable

/**
 * Rounded backgrounds that shade from one colour to another.
 */
object GradientDrawableFactory {
    fun create(
        context: Context,
        cornerRadiusPx: Int,
        startColor: Int,
        endColor: Int,
        orientation: GradientDrawable.Orientation,
    ): GradientDrawable =
        GradientDrawable(orientation, intArrayOf(startColor, endColor)).apply {
            cornerRadius = cornerRadiusPx.toFloat()
        }
}
