/*
 * Moves adding to a sticker pack, creating a pack and rewriting an image file onto the IO
 * dispatcher, wrapping each in a Result so exceptions reach callers as failures. Pack work goes to
 * the repository, while rewriting compresses the bitmap and overwrites the file at the uri's path.
 */
package com.aldatra.sticker.maker.ai.art.generator.ui.cutout

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import app.sticker.StickerPackRepository
import com.aldatra.sticker.maker.ai.art.generator.utils.StickerImageProcessor
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CutOutManager(
    private val context: Context,
    private val stickerPackRepository: StickerPackRepository,
) {

    suspend fun addImageToStickerPack(identifier: String, bitmap: Bitmap): Result<Boolean> {
        return withContext(Dispatchers.IO) {
            runCatching {
                stickerPackRepository.addSticker(identifier, bitmap)
            }
        }
    }


    suspend fun createStickerPackWithImage(name: String, bitmap: Bitmap): Result<Boolean> {
        return withContext(Dispatchers.IO) {
            runCatching {
                stickerPackRepository.createStickerPack(name, bitmap)
            }
        }
    }

    suspend fun rewriteImage(uri: Uri, bitmap: Bitmap): Result<Unit> {
        return withContext(Dispatchers.IO) {
            runCatching {
                val byteArray = StickerImageProcessor.compressBitmap(context, bitmap, false)
                // A uri with no path throws here, and that failure comes back in the Result.
                val file = File(uri.path!!)
                // FileOutputStream truncates the existing file first, and use closes the stream
                // even if write throws.
                FileOutputStream(file).use {
                    it.write(byteArray)
                    it.flush()
                }
            }
        }
    }
}
