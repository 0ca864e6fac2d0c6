/*
 * A fixed set of five sticker creation flows, each a singleton carrying the string, drawable and
 * color resources a screen uses to show it. Because the class is sealed, a when over it can cover
 * every flow without an else branch. Serializable lets a flow pass through an Intent extra or
 * Bundle.
 */
package com.aldatra.sticker.maker.ai.art.generator.model.domain

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.sticker.maker.image.creator.ai.picture.generator.R
import java.io.Serializable

sealed class StickerCreationType(
    @StringRes val titleResId: Int,
    @DrawableRes val iconResId: Int,
    @ColorRes val colorResId: Int
) : Serializable {
    /**
     * Kotlin generates readResolve for a Serializable data object, so deserializing returns this
     * same instance and == and is checks keep working.
     */
    data object Traditional : StickerCreationType(
        titleResId = R.string.sticker_creation_standard_flow,
        iconResId = R.drawable.ic_standart_flow,
        colorResId = R.color.colorPrimary,
    )

    data object FaceDetection : StickerCreationType(
        titleResId = R.string.sticker_creation_face_detection_flow,
        iconResId = R.drawable.ic_face_recognition_flow,
        colorResId = R.color.colorPrimary,
    )

    data object SubjectSegmentation : StickerCreationType(
        titleResId = R.string.sticker_creation_subject_segmentation_flow,
        iconResId = R.drawable.ic_subject_segmentation_flow,
        colorResId = R.color.colorPrimary,
    )

    data object ObjectsDetection : StickerCreationType(
        titleResId = R.string.sticker_creation_objects_detection_flow,
        iconResId = R.drawable.ic_objects_detection_flow,
        colorResId = R.color.colorPrimary,
    )

    data object SelfieDetection : StickerCreationType(
        titleResId = R.string.selfie,
        iconResId = R.drawable.ic_selfie,
        colorResId = R.color.colorPrimary,
    )
}
