package com.aldatra.sticker.maker.ai.art.generator.analytics.monitoring

/**
 * The screens analytics names. id is the part that goes into event names ("btn_home_settings",
 * "action_splash_start") and is also the reported screen name.
 */
enum class Screen(val id: String) {
    SPLASH("splash"),
    HOME("home"),
    ASSET_STICKER_DETAILS("asset_sticker_details"),
    ASSET_STICKER_PACK_DETAILS("asset_sticker_pack_details"),
    BACK_DIALOG("back_dialog"),
    CREATE_STICKER_ONBOARDING("create_sticker_onboarding"),
    FACE_RECOGNITION("face_recognition"),
    EMPTY("empty"),
    PHOTO_EDITOR("photo_editor"),
    PREMIUM_STICKER_PACK("premium_sticker_pack"),
    PROFILE("profile"),
    PROFILE_STICKER_PACK_DETAILS("profile_sticker_pack_details"),
    PROFILE_STICKER_DETAILS("profile_sticker_details"),
    SETTINGS("settings"),
    STICKER_CREATE("sticker_create"),
    STICKER_CREATION_TYPE("sticker_creation_type"),
    STICKER_IMAGE_CROPPING("sticker_image_cropping"),
    STICKER_PACK_NAME("sticker_pack_name"),
    TUTORIAL_DIALOG("tutorial_dialog");

    override fun toString(): String = id
}
