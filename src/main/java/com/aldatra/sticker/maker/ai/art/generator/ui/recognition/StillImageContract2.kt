/*
 * Opens StillImageActivity with an image Uri and a StickerCreationType taken from the caller's
 * Bundle, and returns the Uri the activity sends back. The same image-URI key is used in the input
 * Bundle, the outgoing Intent and the result Intent. The type key is used for the Bundle and the
 * Intent. On Android 13 and later the typed getters are used; older versions use the untyped
 * getters and a cast.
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
import com.aldatra.sticker.maker.ai.art.generator.model.domain.StickerCreationType

class StillImageContract2: ActivityResultContract<Bundle, Uri?>() {

    override fun createIntent(context: Context, input: Bundle): Intent {
        val intent = Intent(context, StillImageActivity::class.java)
        // The cast to non-null Uri throws if the Bundle has no Uri under this key, so callers must
        // always supply one.
        val imageUri = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            input.getParcelable("com.google.mlkit.vision.demo.KEY_IMAGE_URI", Uri::class.java)
        } else {
            input.getParcelable<Parcelable>("com.google.mlkit.vision.demo.KEY_IMAGE_URI")
        } as Uri
        intent.putExtra("com.google.mlkit.vision.demo.KEY_IMAGE_URI", imageUri)
        // The caller must also supply a StickerCreationType under the type key, or the cast throws
        // before the Intent is returned.
        val stickerCreationType = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            input.getSerializable("com.google.mlkit.vision.demo.KEY_RECOGNITION_TYPE", StickerCreationType::class.java)
        } else {
            input.getSerializable("com.google.mlkit.vision.demo.KEY_RECOGNITION_TYPE")
        } as StickerCreationType
        intent.putExtra("com.google.mlkit.vision.demo.KEY_RECOGNITION_TYPE", stickerCreationType)
        return intent
    }

    /**
     * Only RESULT_OK yields a Uri. Any other code gives null, as does a null result Intent or a
     * missing extra.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
        return when {
            resultCode == Activity.RESULT_OK -> if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent?.getParcelableExtra("com.google.mlkit.vision.demo.KEY_IMAGE_URI", Uri::class.java)

            } else {
                // The safe cast turns an extra of the wrong type into null instead of a crash.
                intent?.getParcelableExtra<Parcelable>("com.google.mlkit.vision.demo.KEY_IMAGE_URI") as? Uri
            }
            else -> null
        }
    }

}
