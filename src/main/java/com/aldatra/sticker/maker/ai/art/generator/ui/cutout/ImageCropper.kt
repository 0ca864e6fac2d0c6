package com.aldatra.sticker.maker.ai.art.generator.ui.cutout

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import java.io.IOException

/**
 * Starts the cut-out screen (CutOutActivity) for a result. With cutout() (or a crop mode) the picture is
 * cropped first, then erased in the editor; skipCutout() opens it straight in the editor. The result:
 * RESULT_OK (in edit mode with the source Uri as data), or RESULT_ERROR with the error under
 * CUTOUT_EXTRA_RESULT (read it with getError).
 */
class ImageCropper private constructor() {

    private var source: Uri? = null
    private var crop = false
    private var freeStyle = false
    private var autoZoom = false
    private var scaleUp = false
    private var editMode = false
    private var background = false
    private var borderColor = 0
    private var stickerPackIdentifier: String? = null

    fun source(uri: Uri) = apply { source = uri }

    fun setUri(uri: Uri) = source(uri)

    fun cutout() = apply { crop = true }

    fun skipCutout() = apply { crop = false }

    /** Crop first, with a window of any aspect ratio. */
    fun setFreeStyleCropMode() = apply {
        crop = true
        freeStyle = true
    }

    /** Crop first, with the crop window zoomed to fill the screen. */
    fun setAutoZoomEnabled() = apply {
        crop = true
        autoZoom = true
    }

    /** Small pictures are scaled up to sticker size before editing. */
    fun scaleUp() = apply { scaleUp = true }

    /** The edited picture is written back over the source file. */
    fun editMode() = apply { editMode = true }

    /** The editor shows the picture over the app's background colour. */
    fun setBackgroundColor() = apply { background = true }

    /** A border of this colour is drawn around the cut-out. */
    fun borderColor(color: Int) = apply { borderColor = color }

    fun setBorderColor(color: Int) = borderColor(color)

    /** The pack the sticker is added to; without one a new pack is created. */
    fun setBundle(stickerPackIdentifier: String) = apply { this.stickerPackIdentifier = stickerPackIdentifier }

    fun start(activity: Activity, requestCode: Int) {
        val intent = Intent(activity, CutOutActivity::class.java)
            .putExtra(CUTOUT_EXTRA_SOURCE, source)
            .putExtra(CUTOUT_EXTRA_CROP, crop)
            .putExtra(CUTOUT_EXTRA_FREE_STYLE, freeStyle)
            .putExtra(CUTOUT_EXTRA_AUTO_ZOOM, autoZoom)
            .putExtra(CUTOUT_EXTRA_SCALE_UP, scaleUp)
            .putExtra(CUTOUT_EXTRA_EDIT_MODE, editMode)
            .putExtra(CUTOUT_EXTRA_BACKGROUND, background)
            .putExtra(CUTOUT_EXTRA_BORDER_COLOR, borderColor)
            .putExtra(CUTOUT_EXTRA_STICKER_PACK_IDENTIFIER, stickerPackIdentifier)
        activity.startActivityForResult(intent, requestCode)
    }

    companion object {
        const val CUTOUT_EXTRA_SOURCE = "CUTOUT_EXTRA_SOURCE"
        const val CUTOUT_EXTRA_RESULT = "CUTOUT_EXTRA_RESULT"
        const val CUTOUT_EXTRA_CROP = "CUTOUT_EXTRA_CROP"
        const val CUTOUT_EXTRA_FREE_STYLE = "CUTOUT_EXTRA_FREE_STYLE"
        const val CUTOUT_EXTRA_AUTO_ZOOM = "CUTOUT_EXTRA_AUTO_ZOOM"
        const val CUTOUT_EXTRA_SCALE_UP = "CUTOUT_EXTRA_SCALE_UP"
        const val CUTOUT_EXTRA_EDIT_MODE = "CUTOUT_EXTRA_EDIT_MODE"
        const val CUTOUT_EXTRA_BACKGROUND = "CUTOUT_EXTRA_BACKGROUND"
        const val CUTOUT_EXTRA_BORDER_COLOR = "CUTOUT_EXTRA_BORDER_COLOR"
        const val CUTOUT_EXTRA_STICKER_PACK_IDENTIFIER = "CUTOUT_EXTRA_STICKER_PACK_IDENTIFIER"

        /** The screen's result code for a failed cut-out. */
        const val RESULT_ERROR = 3680

        @JvmStatic
        fun builder() = ImageCropper()

        @JvmStatic
        fun getInstance() = ImageCropper()

        /** The error a RESULT_ERROR result carries. */
        @JvmStatic
        fun getError(data: Intent?): Throwable {
            val error = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                data?.getSerializableExtra(CUTOUT_EXTRA_RESULT, Throwable::class.java)
            } else {
                @Suppress("DEPRECATION")
                data?.getSerializableExtra(CUTOUT_EXTRA_RESULT) as? Throwable
            }
            return error ?: IOException("No cut-out result")
        }
    }
}
