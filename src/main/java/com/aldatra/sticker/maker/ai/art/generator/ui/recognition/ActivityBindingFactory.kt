/*
 * Builds a CropEditorBinding for an activity by finding the view whose id was given at
 * construction and binding to it.
 */
package com.aldatra.sticker.maker.ai.art.generator.ui.recognition

import android.view.View
import androidx.activity.ComponentActivity
import androidx.core.app.ActivityCompat
import app.binding.CropEditorBinding

class ActivityBindingFactory(private val viewId: Int) : (ComponentActivity) -> CropEditorBinding {

    override fun invoke(activity: ComponentActivity): CropEditorBinding {
        val view = ActivityCompat.requireViewById<View>(activity, viewId)
        return CropEditorBinding.bind(view)
    }
}
