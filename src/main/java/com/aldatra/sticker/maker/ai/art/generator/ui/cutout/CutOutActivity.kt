/*
 * Every option arrives as an intent extra written by ImageCropper. onCreate reads the source Uri
 * and either starts the crop screen for a result or decodes the picture straight away. The crop
 * result re-enters through onActivityResult and reaches the same load(), which can scale small
 * pictures up before handing them to the DrawView. Each failure goes through fail(), which returns
 * RESULT_ERROR with the Throwable and closes the screen, while the tool buttons, Done and onResume
 * report analytics events.
 */
package com.aldatra.sticker.maker.ai.art.generator.ui.cutout

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import analytics.events.MonitoringEvent
import analytics.events.ScreenEvent
import androidx.core.content.ContextCompat
import app.analytics.AnalyticsHolder
import com.aldatra.sticker.maker.ai.art.generator.ui.cutout.crop.ExtendedCropImageActivity
import com.sticker.maker.image.creator.ai.picture.generator.R
import com.theartofdev.edmodo.cropper.CropImage
import java.io.IOException

/**
 * The cut-out screen ImageCropper starts: crops the source first when asked (ExtendedCropImageActivity), then
 * lets the user erase around the sticker in the DrawView (magic wand or by hand); Done saves it through
 * BaseCutOutActivity.submitResult.
 */
class CutOutActivity : Hilt_CutOutActivity() {

    /**
     * Assigned in onCreate, so getDrawView() throws if it is called before then.
     */
    private lateinit var drawView: DrawView

    override fun getDrawView(): DrawView = drawView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cut_out)
        drawView = findViewById(R.id.drawView)
        if (intent.getBooleanExtra(ImageCropper.CUTOUT_EXTRA_BACKGROUND, false)) {
            drawView.setBackgroundColor(ContextCompat.getColor(this, R.color.background_app))
        }
        findViewById<View>(R.id.magicWand).setOnClickListener {
            drawView.action = DrawView.Action.AUTO_CLEAR
            AnalyticsHolder.analytic?.track(MonitoringEvent.PhotoEditorBackgroundCleaner.serialize())
        }
        findViewById<View>(R.id.manualClear).setOnClickListener {
            drawView.action = DrawView.Action.MANUAL_CLEAR
            AnalyticsHolder.analytic?.track(MonitoringEvent.PhotoEditorEraser.serialize())
        }
        findViewById<View>(R.id.done).setOnClickListener {
            AnalyticsHolder.analytic?.track(MonitoringEvent.PhotoEditorSave.serialize())
            submitResult()
        }

        // From API 33 the typed overload is used; older releases fall back to the deprecated
        // untyped call.
        val source = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(ImageCropper.CUTOUT_EXTRA_SOURCE, Uri::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra(ImageCropper.CUTOUT_EXTRA_SOURCE)
        }
        if (source == null) {
            fail(IOException(getString(R.string.failed_to_open_image)))
        } else if (savedInstanceState == null) {
            if (intent.getBooleanExtra(ImageCropper.CUTOUT_EXTRA_CROP, false)) {
                val crop = CropImage.activity(source)
                    .setFixAspectRatio(!intent.getBooleanExtra(ImageCropper.CUTOUT_EXTRA_FREE_STYLE, false))
                    .setAutoZoomEnabled(intent.getBooleanExtra(ImageCropper.CUTOUT_EXTRA_AUTO_ZOOM, false))
                    .setOutputCompressFormat(Bitmap.CompressFormat.PNG)
                    .getIntent(this, ExtendedCropImageActivity::class.java)
                // The cropped picture comes back in onActivityResult under this request code.
                startActivityForResult(crop, CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE)
            } else {
                load(source)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        AnalyticsHolder.analytic?.track(ScreenEvent.PhotoEditorScreen.serialize())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for other request codes are left to the superclass.
        if (requestCode != CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) return
        val result = CropImage.getActivityResult(data)
        when {
            // A cancelled crop has neither a Uri nor an error, so the screen finishes without
            // setting a result, which the caller receives as RESULT_CANCELED.
            resultCode == Activity.RESULT_OK && result?.uri != null -> load(result.uri)
            result?.error != null -> fail(result.error)
            else -> finish()
        }
    }

    private fun load(uri: Uri) {
        val bitmap = try {
            // A null stream, an undecodable file or a thrown exception each give null, which leads
            // to fail() below.
            contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            null
        }
        if (bitmap == null) {
            fail(IOException(getString(R.string.failed_to_open_image)))
            return
        }
        val longer = maxOf(bitmap.width, bitmap.height)
        drawView.setBitmap(
            if (intent.getBooleanExtra(ImageCropper.CUTOUT_EXTRA_SCALE_UP, false) && longer < STICKER_SIZE) {
                Bitmap.createScaledBitmap(bitmap, bitmap.width * STICKER_SIZE / longer, bitmap.height * STICKER_SIZE / longer, true)
            } else bitmap
        )
    }

    private fun fail(error: Throwable) {
        // The Throwable travels as a Serializable extra, which ImageCropper.getError reads back.
        setResult(ImageCropper.RESULT_ERROR, Intent().putExtra(ImageCropper.CUTOUT_EXTRA_RESULT, error))
        finish()
    }

    private companion object {
        /**
         * The target length in pixels for the longer side when scaling up.
         */
        const val STICKER_SIZE = 512
    }
}
