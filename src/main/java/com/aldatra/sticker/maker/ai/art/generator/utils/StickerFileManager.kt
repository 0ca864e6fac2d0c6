/*
 * Manages files in app-private storage. Each sticker pack gets its own directory under a fixed
 * folder in filesDir, created on demand and optionally wiped. Two fixed temp files in cacheDir
 * hold copied images. Every directory method first goes through getStickersDir, so the base folder
 * exists before a pack folder is made under it. Because the temp names are fixed, each call
 * overwrites the file from the previous call, and an older returned Uri then points at the new
 * content.
 */
package com.aldatra.sticker.maker.ai.art.generator.utils

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.net.toUri
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

internal object StickerFileManager {

    private fun getStickersDir(context: Context): File =
        File(context.filesDir, "WhatsAppStickerPacks").apply {
            if (!exists()) mkdirs()
        }

    /**
     * The clear flag matters only for an existing directory, and a new directory comes back empty
     * either way. The results of mkdirs and deleteRecursively are not checked.
     */
    fun getStickerPackDir(context: Context, stickerPackIdentifier: String, clear: Boolean): File {
        val baseDir = getStickersDir(context)
        val stickerPackDir = File(baseDir, stickerPackIdentifier)

        return when {
            !stickerPackDir.exists() -> {
                stickerPackDir.mkdirs()
                stickerPackDir
            }
            clear -> {
                stickerPackDir.deleteRecursively()
                stickerPackDir.mkdirs()
                stickerPackDir
            }
            else -> stickerPackDir
        }
    }

    fun deleteStickerPackDir(context: Context, stickerPackIdentifier: String) {
        val baseDir = getStickersDir(context)
        val stickerPackDir = File(baseDir, stickerPackIdentifier)

        if (stickerPackDir.exists()){
            stickerPackDir.deleteRecursively()
        }
    }

    /**
     * Writes PNG data, for which the quality of 100 has no effect. An IOException during the write
     * gives null.
     */
    fun saveBitmapToCache(context: Context, bitmap: Bitmap): Uri? {
        val file = File(context.cacheDir, "croppeddetected_item_temp.jpg")
        if (file.exists()) file.delete()

        return try {
            val fos = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
            fos.close()
            file.toUri()
        } catch (e: IOException) {
            null
        }
    }

    /**
     * Copies the source in 1024-byte chunks. If the resolver gives no stream, the new empty file's
     * Uri is still returned.
     */
    fun copyUriToCacheFile(context: Context, sourceUri: Uri): Uri? {
        return try {
            val file = File(context.cacheDir, "croppedtemp.png")
            if (file.exists()) file.delete()
            file.createNewFile()

            val inputStream = context.contentResolver.openInputStream(sourceUri)
            if (inputStream != null && file.exists()) {
                inputStream.use {
                    FileOutputStream(file).use { outputStream ->
                        val buffer = ByteArray(1024)
                        var length: Int
                        while (inputStream.read(buffer).also { length = it } > 0) {
                            outputStream.write(buffer, 0, length)
                        }
                    }
                }
            }

            return file.toUri()
        } catch (e: Throwable){
            FirebaseCrashlytics.getInstance().recordException(e)
            null
        }
    }
}
