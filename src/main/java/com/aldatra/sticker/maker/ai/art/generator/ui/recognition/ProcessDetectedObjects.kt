/*
 * Picks the detected object under a touch point, crops the bitmap to it, caches the crop and
 * returns its URI to the calling activity as an OK result before finishing. If the save fails, it
 * shows a crop error instead. Picking, cropping and saving run on the caller's dispatcher, and
 * only the UI steps switch to Main.
 */
package com.aldatra.sticker.maker.ai.art.generator.ui.recognition

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import com.aldatra.sticker.maker.ai.art.generator.utils.StickerFileManager
import com.google.mlkit.vision.objects.DetectedObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import picking.DetectedObjectPicker

internal suspend fun processDetectedObjects(
    activity: StillImageActivityV2,
    objects: List<DetectedObject>,
    x: Float,
    y: Float,
    bitmap: Bitmap
) {
    // Nothing to do when no object lies under the touch point
    val selectedObject = DetectedObjectPicker.pick(objects, x.toInt(), y.toInt()) ?: return
    // The progress indicator appears only after a pick succeeds, so a touch on empty space leaves
    // the screen unchanged.
    withContext(Dispatchers.Main) {
        activity.viewBinding.progressIndicator.visibility = View.VISIBLE
    }
    val croppedBitmap = activity.cropToDetectedObject(selectedObject, bitmap)
    val uri = StickerFileManager.saveBitmapToCache(activity, croppedBitmap)

    // A null URI from the cache save means no file is available to return, so the activity stays
    // open.
    if (uri == null) {
        withContext(Dispatchers.Main) { activity.showCropError() }
    } else {
        withContext(Dispatchers.Main) {
            activity.run {
                val intent = Intent()
                intent.putExtra("com.google.mlkit.vision.demo.KEY_IMAGE_URI", uri)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }
}
