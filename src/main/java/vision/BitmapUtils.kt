/*
 * Turns a content Uri into an upright Bitmap. The stream is opened twice: once to decode the
 * pixels and once to read the EXIF orientation. A Matrix then applies the matching turn, mirror or
 * both.
 */
package vision

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import java.io.IOException

/**
 * Reads images the way the detectors need them.
 */
object BitmapUtils {

    /**
     * Decodes the image behind the Uri and turns it upright by its EXIF orientation. Null when the
     * content is not an image.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun getBitmapFromContentUri(contentResolver: ContentResolver, imageUri: Uri): Bitmap? {
        // Null when the resolver gives no stream or BitmapFactory cannot decode it. An unreadable
        // Uri makes openInputStream throw an IOException.
        val decoded = contentResolver.openInputStream(imageUri)?.use { BitmapFactory.decodeStream(it) }
            ?: return null
        // A second stream is needed because decoding consumed the first. If it cannot be opened,
        // the orientation is taken as normal.
        val orientation = contentResolver.openInputStream(imageUri)?.use {
            ExifInterface(it).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
        } ?: ExifInterface.ORIENTATION_NORMAL
        val matrix = Matrix()
        // Normal or unknown orientations go to the else branch and return the decoded bitmap
        // itself, with no copy.
        when (orientation) {
            ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> matrix.postScale(-1f, 1f)
            ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(90f)
            // Post operations apply in order, so the image is first turned 90 degrees and then
            // mirrored left to right.
            ExifInterface.ORIENTATION_TRANSPOSE -> { matrix.postRotate(90f); matrix.postScale(-1f, 1f) }
            ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(180f)
            ExifInterface.ORIENTATION_FLIP_VERTICAL -> matrix.postScale(1f, -1f)
            ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(-90f)
            ExifInterface.ORIENTATION_TRANSVERSE -> { matrix.postRotate(-90f); matrix.postScale(-1f, 1f) }
            else -> return decoded
        }
        // For 90 and 270 degree turns, width and height swap, so a 4000x3000 photo becomes
        // 3000x4000. The final true filters the resampling.
        return Bitmap.createBitmap(decoded, 0, 0, decoded.width, decoded.height, matrix, true)
    }
}
