/*
 * A RecyclerView that refuses every touch it receives, so users cannot scroll it by dragging.
 */
package com.aldatra.sticker.maker.ai.art.generator.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

@SuppressLint("ClickableViewAccessibility")
class UntouchableRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
    /**
     * Returning false without calling super skips RecyclerView's drag and fling handling and
     * leaves the event unconsumed.
     */
    override fun onTouchEvent(e: MotionEvent?): Boolean {
        return false
    }
}
