/*
 * Material shape edge treatment that draws an arc bump around the edge's center. The constructor
 * converts the width and depth from dp to pixels once. getEdgePath draws a straight line when the
 * width is zero or interpolation leaves no bump, and otherwise adds a 140-degree arc of an oval
 * sized from those two values. The constant offset is zero, so every term using it drops out.
 */
package com.aldatra.sticker.maker.ai.art.generator.utils

import android.content.res.Resources
import android.util.TypedValue
import com.google.android.material.shape.EdgeTreatment
import com.google.android.material.shape.ShapePath
import kotlin.math.atan
import kotlin.math.sqrt

class TriangleEdgeTreatment(res : Resources, triangleWidth : Float,triangleDepth : Float) : EdgeTreatment() {
    private val triangleWidth: Float
    private val triangleDepth: Float

    init {
        this.triangleWidth =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, triangleWidth, res.displayMetrics)
        this.triangleDepth =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, triangleDepth, res.displayMetrics)
    }

    override fun getEdgePath(
        length: Float,
        center: Float,
        interpolation: Float,
        shapePath: ShapePath
    ) {
        // A zero width means no bump, so the edge is a plain line to its end.
        if (triangleWidth == 0f) {
            shapePath.lineTo(length, 0f)
            return
        }

        val protrusionWidth =
            (2 * offset + triangleWidth) / 2f
        val midPoint = center + offset
        val protrusionOriginTop = (1 - interpolation) * protrusionWidth + offset * interpolation
        // With offset at zero, this ratio is 1 - interpolation, so an interpolation of 0 or less
        // draws a plain edge.
        if (protrusionOriginTop / protrusionWidth >= 1f) {
            shapePath.lineTo(length, 0f)
            return
        }
        val arcRadius = protrusionWidth + offset * interpolation
        val arcOffset = offset * interpolation + protrusionOriginTop
        val tBottom = arcRadius * arcRadius - arcOffset * arcOffset

        val rightAngle = Math.toDegrees(
            atan(
                (sqrt(tBottom) / arcOffset).toDouble()
            )
        )
        // The arc runs from 200 to 340 degrees, the part of the oval at negative y. For a width of
        // 20px, a depth of 5px and an interpolation of 1, the half-width is 10 and the oval spans
        // center±15 in x and -10 to 20 in y.
        shapePath.addArc(
            midPoint - (protrusionWidth + triangleDepth),
            -protrusionWidth - protrusionOriginTop,
            midPoint + (triangleDepth + protrusionWidth),
            2 * (protrusionWidth - protrusionOriginTop), 200f, 140f
        )
    }

    companion object {
        private const val offset = 0f
    }
}
