package com.aldatra.sticker.maker.ai.art.generator.utils

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import com.aldatra.sticker.maker.ai.art.generator.model.domain.AssetSticker
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import extensions.GradientDrawableFactory
import java.util.Locale

fun Intent.getSharedImageUri(): Uri? {
    if (this.action != Intent.ACTION_SEND) return null

    // API 33 and later use the typed lookup. Older versions cast safely, so an extra that is not a
    // Uri gives null.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)
    } else {
        @Suppress("DEPRECATION")
        getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM) as? Uri
    }
}

fun ImageView.loadAssetSticker(assetSticker: AssetSticker) {
    val assetPath = String.format(
        Locale.ENGLISH,
        "file:///android_asset/%s/%s/%s",
        assetSticker.stickersFolder,
        assetSticker.folderName,
        assetSticker.stickerFilename
    )
    val uri = assetPath.toUri()

    Glide.with(this)
        .load(uri)
        .skipMemoryCache(false)
        .priority(Priority.HIGH)
        .into(this)
}

/**
 * Same path as loadAssetSticker, but asGif makes Glide decode the file as an animated GIF.
 */
fun ImageView.loadAssetStickerGif(assetSticker: AssetSticker) {
    val assetPath = String.format(
        Locale.ENGLISH,
        "file:///android_asset/%s/%s/%s",
        assetSticker.stickersFolder,
        assetSticker.folderName,
        assetSticker.stickerFilename)
    val uri = assetPath.toUri()

    Glide.with(this)
        .asGif()
        .load(uri)
        .skipMemoryCache(false)
        .priority(Priority.HIGH)
        .into(this)
}

fun ImageView.loadUriImage(uri: Uri?) {
    if(uri == null)
        return

    // Both caches are skipped, so loading a Uri again after its file has been rewritten, such as
    // the fixed cache temp files, shows the new content.
    Glide.with(this)
        .load(uri)
        .skipMemoryCache(true)
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .centerCrop()
        .priority(Priority.HIGH)
        .into(this)
}

fun View.setRoundedBackground(
    @DimenRes radiusRes: Int,
    @ColorRes topColorRes: Int,
    @ColorRes endColorRes: Int
) {
    // getDimensionPixelOffset truncates the dimension to whole pixels.
    val radius = resources.getDimensionPixelOffset(radiusRes)
    background = GradientDrawableFactory.create(
        context = context,
        cornerRadiusPx = radius,
        startColor = ContextCompat.getColor(context, topColorRes),
        endColor = ContextCompat.getColor(context, endColorRes),
        orientation = GradientDrawable.Orientation.TOP_BOTTOM
    )
}

fun android.widget.ImageView.setTintedImage(
    @androidx.annotation.DrawableRes iconRes: Int,
    @androidx.annotation.ColorRes tintColorRes: Int
) {
    setImageResource(iconRes)
    // SRC_IN paints the tint color wherever the icon has pixels and keeps the icon's alpha.
    setColorFilter(
        ContextCompat.getColor(context, tintColorRes),
        android.graphics.PorterDuff.Mode.SRC_IN
    )
}

fun setCompoundIcons(
    textView: android.widget.TextView,
    iconLeft: Int?,
    iconRight: Int?
) {
    // A null icon becomes 0, which means no drawable, and the top and bottom slots are always
    // cleared.
    textView.setCompoundDrawablesWithIntrinsicBounds(iconLeft ?: 0, 0, iconRight ?: 0, 0)
}
