/*
 * Launches StillImageActivityV2 for an image Uri and reads a Uri back as the result. createIntent
 * copies the Uri from the input Bundle into an intent extra. parseResult reads the same key from
 * the result intent, so the launched activity must put its result Uri under that key.
 */
package com.aldatra.sticker.maker.ai.art.generator.ui.recognition

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContract

class StillImageContract : ActivityResultContract<Bundle, Uri?>() {

    override fun createIntent(context: Context, input: Bundle): Intent {
        val intent = Intent(context, StillImageActivityV2::class.java)
        // On API 33 and up the typed getParcelable is used; older versions fall back to the
        // deprecated untyped call.
        val uri: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            input.getParcelable(KEY_IMAGE_URI, Uri::class.java)
        } else {
            @Suppress("DEPRECATION")
            input.getParcelable<Uri>(KEY_IMAGE_URI)
        } ?: throw NullPointerException("null cannot be cast to non-null type android.net.Uri")

        intent.putExtra(
            KEY_IMAGE_URI,
            uri
        )
        return intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
        return when {
            // A cancelled result or a missing intent gives null. On older versions, a Parcelable
            // of another type also gives null through the safe cast.
            resultCode == Activity.RESULT_OK && intent != null -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getParcelableExtra(KEY_IMAGE_URI, Uri::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    intent.getParcelableExtra<Parcelable>(KEY_IMAGE_URI) as? Uri
                }
            }

            else -> null
        }
    }

    companion object {
        /**
         * This one key names both the input extra and the result extra.
         */
        private const val KEY_IMAGE_URI = "com.google.mlkit.vision.demo.KEY_IMAGE_URI"
    }
}
