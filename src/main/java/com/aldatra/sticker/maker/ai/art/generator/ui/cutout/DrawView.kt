package com.aldatra.sticker.maker.ai.art.generator.ui.cutout

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

/**
 * The cut-out editor's canvas: shows the picture fitted to the view and erases from it, with the magic
 * wand (a tap clears the connected area of similar colour) or by hand (a drag clears along the finger).
 */
class DrawView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    enum class Action { AUTO_CLEAR, MANUAL_CLEAR }

    private var bitmap: Bitmap? = null
    private val matrix = Matrix()
    private val inverse = Matrix()
    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }
    private var lastX = 0f
    private var lastY = 0f

    var action = Action.AUTO_CLEAR

    fun setBitmap(source: Bitmap) {
        // An opaque source (a sticker decoded from an opaque WebP) says it has no alpha; what the tools
        // clear must stay transparent.
        bitmap = source.copy(Bitmap.Config.ARGB_8888, true).apply { setHasAlpha(true) }
        fit()
        invalidate()
    }

    /** The picture as erased so far, or null before one is set. */
    fun getResultBitmap(): Bitmap? = bitmap?.copy(Bitmap.Config.ARGB_8888, false)

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        fit()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawBitmap(bitmap ?: return, matrix, null)
    }

    /**
     * Fits the picture into the view whenever either changes: [matrix] maps picture to view, [inverse] a touch
     * back to the picture.
     */
    private fun fit() {
        val b = bitmap ?: return
        matrix.setRectToRect(RectF(0f, 0f, b.width.toFloat(), b.height.toFloat()),
            RectF(0f, 0f, width.toFloat(), height.toFloat()), Matrix.ScaleToFit.CENTER)
        matrix.invert(inverse)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val b = bitmap ?: return false
        val p = floatArrayOf(event.x, event.y)
        inverse.mapPoints(p)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                if (action == Action.AUTO_CLEAR) clearSimilar(b, p[0].toInt(), p[1].toInt())
                lastX = p[0]
                lastY = p[1]
            }
            MotionEvent.ACTION_MOVE -> if (action == Action.MANUAL_CLEAR) {
                clearPaint.strokeWidth = maxOf(b.width, b.height) / 20f
                Canvas(b).drawLine(lastX, lastY, p[0], p[1], clearPaint)
                lastX = p[0]
                lastY = p[1]
            }
        }
        invalidate()
        return true
    }

    /** Flood fill from (x, y): every connected pixel whose colour is near the touched one becomes transparent. */
    private fun clearSimilar(b: Bitmap, x: Int, y: Int) {
        if (x !in 0 until b.width || y !in 0 until b.height) return
        val w = b.width
        val pixels = IntArray(w * b.height)
        b.getPixels(pixels, 0, w, 0, 0, w, b.height)
        val seed = pixels[y * w + x]
        if (Color.alpha(seed) == 0) return
        val stack = ArrayDeque<Int>().apply { add(y * w + x) }
        while (stack.isNotEmpty()) {
            val i = stack.removeLast()
            val c = pixels[i]
            if (Color.alpha(c) == 0 || !similar(c, seed)) continue
            pixels[i] = Color.TRANSPARENT
            val px = i % w
            if (px > 0) stack.add(i - 1)
            if (px < w - 1) stack.add(i + 1)
            if (i >= w) stack.add(i - w)
            if (i + w < pixels.size) stack.add(i + w)
        }
        b.setPixels(pixels, 0, w, 0, 0, w, b.height)
    }

    private fun similar(a: Int, b: Int) =
        abs(Color.red(a) - Color.red(b)) + abs(Color.green(a) - Color.green(b)) + abs(Color.blue(a) - Color.blue(b)) <= TOLERANCE

    private companion object {
        const val TOLERANCE = 60
    }
}
