package com.aldatra.sticker.maker.ai.art.generator.ui.cutout

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import kotlin.math.cos
import kotlin.math.sin

/**
 * Outlines a cut-out: the result is the bitmap on a canvas grown by size on every side, over its own
 * silhouette (the non-transparent pixels) filled with color and spread by size in every direction.
 */
object BitmapBorder {

    fun addBorder(bitmap: Bitmap?, color: Int, size: Int): Bitmap? {
        if (bitmap == null) return null
        val result = Bitmap.createBitmap(bitmap.width + 2 * size, bitmap.height + 2 * size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        val silhouette = Paint().apply { colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN) }
        // the silhouette drawn shifted around circles of growing radius covers everything within size of it
        var radius = size
        while (radius > 0) {
            for (step in 0 until 36) {
                val angle = Math.toRadians(step * 10.0)
                canvas.drawBitmap(bitmap, size + radius * cos(angle).toFloat(), size + radius * sin(angle).toFloat(), silhouette)
            }
            radius /= 2
        }
        canvas.drawBitmap(bitmap, size.toFloat(), size.toFloat(), null)
        return result
    }
}
