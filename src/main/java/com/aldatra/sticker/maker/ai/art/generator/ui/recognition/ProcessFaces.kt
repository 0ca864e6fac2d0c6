/*
 * Picks one detected face using the tap point, crops it out of the source image, saves the crop to
 * the cache and hands its URI back to the launching activity as an OK result. A failed save shows
 * a crop error instead. The view change and the result handling switch to the main thread.
 * Cropping and saving run on the caller's dispatcher.
 */
package com.aldatra.sticker.maker.ai.art.generator.ui.recognition

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import com.aldatra.sticker.maker.ai.art.generator.utils.StickerFileManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.google.mlkit.vision.face.Face
import picking.FaceSelector

internal suspend fun processFaces(
    faces: List<Face?>,
    x: Float,
    y: Float,
    activity: StillImageActivityV2,
    image: Bitmap
) {
    // Float coordinates are truncated, so 640.9 becomes 640. With no selected face the function returns
    // with no progress and no failure callback.
    val face = FaceSelector.select(
        faces,
        x.toInt(),
        y.toInt()
    ) ?: return

    // The indicator is shown only once a face has been chosen. View properties must be changed on
    // the main thread.
    withContext(Dispatchers.Main) {
        activity.viewBinding.progressIndicator.visibility = View.VISIBLE
    }

    val croppedBitmap = activity.cropFace(face, image)

    val fileUri = StickerFileManager.saveBitmapToCache(
        context = activity,
        bitmap = croppedBitmap
    )

    if (fileUri != null) {
        withContext(Dispatchers.Main) {
            val resultIntent = Intent()
            // The cached file's URI travels under this fixed key, the same one the segmentation
            // path uses.
            resultIntent.putExtra(
                "com.google.mlkit.vision.demo.KEY_IMAGE_URI",
                fileUri
            )
            // The result is set before finish() so that it is delivered along with the activity's
            // close.
            activity.setResult(Activity.RESULT_OK, resultIntent)
            activity.finish()
        }
    } else {
        withContext(Dispatchers.Main) {
            activity.showCropError()
        }
    }
}
