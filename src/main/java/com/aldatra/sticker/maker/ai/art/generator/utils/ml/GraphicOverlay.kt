package com.aldatra.sticker.maker.ai.art.generator.utils.ml

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View

/**
 * A view that draws detection results (graphics) over the image they were found in. Graphics hold
 * image coordinates; translateX/translateY/scale map them onto this view, which fills its size
 * with the image (centre crop).
 */
class GraphicOverlay(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val lock = Any()
    private val graphicList = ArrayList<Graphic>()

    private var imageWidth = 0
    private var imageHeight = 0
    private var scaleFactor = 1.0f
    private var postScaleWidthOffset = 0f
    private var postScaleHeightOffset = 0f
    private var isImageFlipped = false
    private var needUpdateTransformation = true

    /** A copy of the graphics, in the order they were added. */
    val graphics: List<Graphic>
        get() = synchronized(lock) { ArrayList(graphicList) }

    abstract class Graphic(private val overlay: GraphicOverlay?) {

        abstract fun draw(canvas: Canvas)

        /** Whether the point (in image coordinates) falls on what this graphic shows. */
        open fun contains(x: Float, y: Float): Boolean = false

        fun scale(imagePixel: Float): Float = imagePixel * (overlay?.scaleFactor ?: 1f)

        fun translateX(x: Float): Float {
            val overlay = overlay ?: return x
            return if (overlay.isImageFlipped) {
                overlay.width - (scale(x) - overlay.postScaleWidthOffset)
            } else {
                scale(x) - overlay.postScaleWidthOffset
            }
        }

        fun translateY(y: Float): Float = scale(y) - (overlay?.postScaleHeightOffset ?: 0f)

        fun postInvalidate() {
            overlay?.postInvalidate()
        }
    }

    fun clear() {
        synchronized(lock) { graphicList.clear() }
        postInvalidate()
    }

    fun add(graphic: Graphic) {
        synchronized(lock) { graphicList.add(graphic) }
    }

    /** The topmost graphic under the point (image coordinates), or null. */
    fun findGraphicAtPosition(x: Float, y: Float): Graphic? =
        graphics.lastOrNull { it.contains(x, y) }

    /**
     * Sets the size of the image the graphics' coordinates refer to, and whether it is mirrored.
     */
    fun setImageSourceInfo(imageWidth: Int, imageHeight: Int, isFlipped: Boolean) {
        require(imageWidth > 0 && imageHeight > 0) { "image width and height should be positive" }
        synchronized(lock) {
            this.imageWidth = imageWidth
            this.imageHeight = imageHeight
            this.isImageFlipped = isFlipped
            needUpdateTransformation = true
        }
        postInvalidate()
    }

    private fun updateTransformationIfNeeded() {
        if (!needUpdateTransformation || imageWidth <= 0 || imageHeight <= 0 || width == 0 || height == 0) {
            return
        }
        val viewAspectRatio = width.toFloat() / height
        val imageAspectRatio = imageWidth.toFloat() / imageHeight
        postScaleWidthOffset = 0f
        postScaleHeightOffset = 0f
        if (viewAspectRatio > imageAspectRatio) {
            // The image needs to be vertically cropped to be displayed in this view.
            scaleFactor = width.toFloat() / imageWidth
            postScaleHeightOffset = (width.toFloat() / imageAspectRatio - height) / 2
        } else {
            // The image needs to be horizontally cropped to be displayed in this view.
            scaleFactor = height.toFloat() / imageHeight
            postScaleWidthOffset = (height.toFloat() * imageAspectRatio - width) / 2
        }
        needUpdateTransformation = false
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        needUpdateTransformation = true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        synchronized(lock) {
            updateTransformationIfNeeded()
            for (graphic in graphicList) {
                graphic.draw(canvas)
            }
        }
    }
}
