/*
 * Hosts the inherited image-cropping screen edge to edge, with a black window content background.
 * Edge-to-edge display is switched on before the base activity's creation runs, and the content
 * view is adjusted afterwards.
 */
package com.aldatra.sticker.maker.ai.art.generator.ui.cutout.crop

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.enableEdgeToEdge
import androidx.core.content.ContextCompat
import com.sticker.maker.image.creator.ai.picture.generator.R
import com.theartofdev.edmodo.cropper.CropImageActivity
import app.util.enableEdgeToEdgeCompat

class ExtendedCropImageActivity : CropImageActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        // The content view is looked up only after super.onCreate, so it holds whatever the base
        // activity has set up. Passing false for light status bars suits the black background set
        // below.
        val contentView = findViewById<ViewGroup>(android.R.id.content)
        enableEdgeToEdgeCompat(
            contentView,
            isLightStatusBars = false
        )

        findViewById<View>(android.R.id.content)
            .setBackgroundColor(ContextCompat.getColor(this, R.color.black))
    }

}
