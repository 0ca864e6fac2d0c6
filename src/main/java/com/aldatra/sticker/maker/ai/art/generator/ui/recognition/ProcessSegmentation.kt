/*
 * Applies the selfie mask from a segmentation graphic to the image, caches the masked bitmap and
 * returns its URI as an OK activity result. It mirrors the face path, minus face selection and the
 * progress indicator.
 */
package com.aldatra.sticker.maker.ai.art.generator.ui.recognition

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import com.aldatra.sticker.maker.ai.art.generator.utils.StickerFileManager
import com.aldatra.sticker.maker.ai.art.generator.utils.ml.GraphicOverlay
import com.aldatra.sticker.maker.ai.art.generator.utils.ml.segmenter.SegmentationGraphic
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun processSegmentation(
    activity: StillImageActivityV2,
    graphic: GraphicOverlay.Graphic?,
    image: Bitmap
) {
    // The graphic must be a non-null SegmentationGraphic. A null or any other Graphic makes this
    // cast throw.
    val croppedBitmap =
        activity.applySelfieMask(graphic as SegmentationGraphic, image)

    val fileUri = StickerFileManager.saveBitmapToCache(
        context = activity,
        bitmap = croppedBitmap
    )

    // Without a URI there is nothing to return, so the activity stays open and reports the error.
    if (fileUri != null) {
        withContext(Dispatchers.Main) {
            val resultIntent = Intent()
            resultIntent.putExtra(
                "com.google.mlkit.vision.demo.KEY_IMAGE_URI",
                fileUri
            )
            activity.setResult(
                Activity.RESULT_OK,
                resultIntent
            )
            activity.finish()
        }
    } else {
        withContext(Dispatchers.Main) {
            activity.showCropError()
        }
    }
}
