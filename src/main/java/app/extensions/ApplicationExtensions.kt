/*
 * Context helpers that convert density-independent pixels to pixels using the display density, and
 * open a system chooser to share plain text, showing a toast when no share target exists.
 */
package app.extensions

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.util.TypedValue
import android.widget.Toast

fun Context.dpToPx(dp: Float): Float {
    // For example, 8 dp on a screen with density 2.0 gives 16 px.
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)
}

fun Context.shareText(chooserHeader: String, link: String, description: String = "") {
    val sharingIntent = Intent(Intent.ACTION_SEND).apply {
        putExtra(Intent.EXTRA_TEXT, link)
        putExtra(Intent.EXTRA_SUBJECT, description)
        type = "text/plain"
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }

    try {
        startActivity(Intent.createChooser(sharingIntent, chooserHeader))
    } catch (e: ActivityNotFoundException) {
        Toast.makeText(this, e.localizedMessage, Toast.LENGTH_LONG).show()
    } catch (t: Throwable) {
        t.printStackTrace()
    }
}
