/*
 * Masks the bitmap with a segmented subject, caches the result and returns its URI as an OK result
 * before finishing the activity. If the save yields a null URI, it shows the crop error instead.
 */
package com.aldatra.sticker.maker.ai.art.generator.ui.recognition

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import com.aldatra.sticker.maker.ai.art.generator.utils.StickerFileManager
import com.google.mlkit.vision.segmentation.subject.Subject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun saveCroppedBoundingBox(
    activity: StillImageActivityV2,
    subject: Subject,
    bitmap: Bitmap
) {
    // Masking and saving run on the caller's dispatcher, and only the UI steps below switch to
    // Main.
    val croppedBitmap = activity.applySegmentationMask(subject, bitmap)
    val uri = StickerFileManager.saveBitmapToCache(activity, croppedBitmap)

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
