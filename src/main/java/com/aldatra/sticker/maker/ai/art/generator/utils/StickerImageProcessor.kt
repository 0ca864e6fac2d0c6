/*
 * Turns bitmaps into byte arrays sized for stickers. compressBitmap writes the bitmap to a fixed
 * cache PNG and reads it back by Uri. It then applies the EXIF rotation, scales the image to a 512
 * square (96 for a tray icon) and centers it on a transparent canvas. Last, it re-encodes at
 * quality dropping by 5 until the bytes fit the limit. The temp file stays until deleteTempImage
 * runs. The asset helpers either return raw bytes or produce a 96-pixel JPEG tray icon with the
 * same shrinking loop.
 */
package com.aldatra.sticker.maker.ai.art.generator.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import androidx.core.graphics.scale
import androidx.core.net.toFile
import androidx.core.net.toUri
import androidx.exifinterface.media.ExifInterface
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

internal object StickerImageProcessor {

    private fun saveBitmapToTempFile(context: Context, bitmap: Bitmap): Uri? {
        val file = File(context.cacheDir, "croppedtemp_image.png")

        return try {
            val out = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            out.close()
            file.toUri()
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    private fun compressUriImage(uri: Uri, context: Context, isTray: Boolean): ByteArray {
        var bitmap =
            context.contentResolver.openInputStream(uri)!!.use { BitmapFactory.decodeStream(it) }

        // toFile needs a file-scheme Uri, which saveBitmapToTempFile supplies. Orientation values
        // other than the three rotations, such as flips, leave the identity matrix.
        val rotation = ExifInterface(uri.toFile().absolutePath).getAttributeInt(
            ExifInterface.TAG_ORIENTATION,
            ExifInterface.ORIENTATION_NORMAL
        )
        val rotationMatrix = Matrix()
        when (rotation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> rotationMatrix.postRotate(90f)
            ExifInterface.ORIENTATION_ROTATE_180 -> rotationMatrix.postRotate(180f)
            ExifInterface.ORIENTATION_ROTATE_270 -> rotationMatrix.postRotate(270f)
        }
        bitmap = Bitmap.createBitmap(
            bitmap,
            0,
            0,
            bitmap.width,
            bitmap.height,
            rotationMatrix,
            true
        )

        // Tray icons are 96x96, stickers 512x512
        val size = if (isTray) 96 else 512
        // Width and height are forced to the same size, so the aspect ratio is not kept: 800x600
        // becomes 512x512. The overlay offsets below are then zero on this path.
        if (bitmap.height != size || bitmap.width != size) {
            bitmap = scaleBitmap(bitmap, size, size)
        }
        // An ARGB_8888 bitmap starts fully transparent, so any uncovered area stays clear.
        val emptyBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val finalBitmap = overlayCentered(emptyBitmap, bitmap)

        val stream = ByteArrayOutputStream()
        // The limits are 50176 bytes for a tray icon and 101376 bytes for a sticker.
        val maxFileSize = if (isTray) 49 * 1024 else 99 * 1024
        var quality = 100

        // Tray icons are encoded as JPEG and stickers as WebP. API 30 and later use the lossy WebP
        // constant, and older versions use the deprecated one.
        val compressFormat = if (isTray) {
            Bitmap.CompressFormat.JPEG
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Bitmap.CompressFormat.WEBP_LOSSY
            } else {
                @Suppress("DEPRECATION")
                Bitmap.CompressFormat.WEBP
            }
        }

        // Tries quality 100, 95, down to 5, which is at most 20 passes. After the pass at 5,
        // quality reaches 0 and the loop ends, so the last output is returned even if it is still
        // over the limit.
        do {
            stream.reset()

            finalBitmap.compress(
                compressFormat,
                quality, stream
            )

            quality -= 5
        } while (stream.size() > maxFileSize && quality > 0)

        return stream.toByteArray()
    }

    private fun overlayCentered(bgBitmap: Bitmap, fgBitmap: Bitmap): Bitmap {
        val finalBitmap = Bitmap.createBitmap(
            bgBitmap.width,
            bgBitmap.height,
            bgBitmap.config!!
        )

        val canvas = Canvas(finalBitmap)
        canvas.drawBitmap(bgBitmap, Matrix(), null)

        // The offset is half the size difference, so an oversized foreground gets negative offsets
        // and is cropped evenly on both sides.
        val overlayX = (finalBitmap.width - fgBitmap.width) / 2F
        val overlayY = (finalBitmap.height - fgBitmap.height) / 2F
        canvas.drawBitmap(fgBitmap, overlayX, overlayY, null)

        return finalBitmap
    }

    private fun scaleBitmap(
        bitmap: Bitmap,
        wantedWidth: Int,
        wantedHeight: Int
    ): Bitmap {
        return Bitmap.createScaledBitmap(bitmap, wantedWidth, wantedHeight, true)
    }

    fun readAssetBytes(
        context: Context,
        assetFilePath: String
    ): ByteArray {
        val inputStream = context.assets.open(assetFilePath)
        return inputStream.use { it.readBytes() }
    }

    fun deleteTempImage(context: Context){
        try {
            val file = File(context.cacheDir, "croppedtemp_image.png")
            file.delete()
        } catch (e: Throwable){
            //ignore
        }
    }

    fun compressBitmap(context: Context, bitmap: Bitmap, isTray: Boolean): ByteArray {
        val uri = saveBitmapToTempFile(context, bitmap)
        // A failed temp-file write gives a null Uri, and this line then throws.
        return compressUriImage(uri!!, context, isTray)
    }

    fun compressAssetToJpeg(
        context: Context,
        assetFilePath: String
    ): ByteArray {
        val inputStream = context.assets.open(assetFilePath)
        val originalBitmap = inputStream.use { BitmapFactory.decodeStream(it) }

        val size = 96

        // Passing filter=false scales with nearest-neighbour sampling, and a non-square asset is
        // stretched to 96x96.
        val scaledBitmap = originalBitmap.scale(size, size, false)

        val stream = ByteArrayOutputStream()

        var quality = 100
        // Uses the same shrinking loop as compressUriImage, with the 49 KiB tray limit and JPEG
        // output.
        do {
            stream.reset()
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream)
            quality -= 5
        } while (stream.size() > 49 * 1024 && quality > 0)

        return stream.toByteArray()
    }
}
