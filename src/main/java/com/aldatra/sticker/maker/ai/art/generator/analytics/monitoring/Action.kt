/*
 * Maps analytics actions to logged names. Each constant holds a fixed id, and toString builds the
 * name from that id plus optional screen and postfix state. That state lives on the enum constant
 * itself, which is one shared instance for the whole process. A setScreen or setPostfix call
 * therefore stays in effect for every later use of that constant until it is replaced.
 */
package com.aldatra.sticker.maker.ai.art.generator.analytics.monitoring

enum class Action(private val id: String) {

  // remote config
  REMOTE_CONFIG_FIRST_LOAD_STARTED("remote_config_first_load_started"),
  REMOTE_CONFIG_FIRST_LOAD_FAILED("remote_config_first_load_failed"),
  REMOTE_CONFIG_FIRST_LOAD_SUCCESS("remote_config_first_load_success"),

  // create
  STICKER_EDITED("sticker_edited"),
  STICKER_CREATED("sticker_created"),
  /**
   * Shares its id with STICKER_CREATED, so both print the same action name and differ only as
   * constants in code.
   */
  STICKER_CREATED_BY_TRIGGER("sticker_created"),

  // pack
  STICKER_PACK_CREATED("sticker_pack_created"),
  STICKER_PACK_CREATED_BY_TRIGGER("sticker_pack_created"),
  ADD_STICKER_SUCCESS("add_stickers_success"),
  ADD_STICKER_PACK_TO_WHATSAPP_SUCCESS("sticker_pack_added_to_whatsapp"),

  // creation type selection
  CREATION_TYPE_SELECTED("creation_type_selected"),

  // add sticker
  ADD_STICKER_FAILED("add_stickers_failed"),
  ADD_STICKER_CANCELED("add_stickers_canceled"),
  ADD_STICKER_UNKNOWN("add_stickers_unknown"),

  // timeouts
  SPLASH_CONFIG_TIMEOUT("splash_config_timeout_achieved"),
  IRON_SOURCE_TIMEOUT("iron_source_timeout_achieved"),

  WHITE_BORDER_FOR_STICKERS_SWITCHER("stickers_border_switched"),

  // splash consent
  SPLASH_CONSENT_TIMEOUT("splash_consent_timeout_achieved"),

  // create sticker tabs
  STICKER_CREATE_TAB_CUT_SHOWN("tab_cut_shown"),
  STICKER_CREATE_TAB_OBJECTS_SHOWN("tab_objects_shown"),
  STICKER_CREATE_TAB_FACE_SHOWN("tab_face_shown"),
  STICKER_CREATE_TAB_SEGMENTATION_SHOWN("tab_segmentation_shown"),
  STICKER_CREATE_TAB_SELFIE_SHOWN("tab_selfie_shown"),

  START("start"),
  BOUGHT("bought"),
  LANGUAGE_CHANGED("language_changed"),

  CREATE_STICKER_PACK_PHOTO_SELECTED("create_sticker_pack_photo_selected"),
  ADD_STICKER_TO_STICKER_PACK_PHOTO_SELECTED("add_sticker_to_sticker_pack_photo_selected"),

  CREATE_STICKER_ONBOARDING_STARTED("create_sticker_onboarding_started"),
  CREATE_STICKER_ONBOARDING_FINISHED("create_sticker_onboarding_finished"),

  END("end");

  private var screen: Screen? = null
  private var prefix: String = ""
  private var postfix: String = ""

  fun setScreen(screen: Screen) {
    this.screen = screen
  }

  fun setPostfix(postfix: String) {
    this.postfix = postfix
  }

  /**
   * With a screen set, the name is action_<screen id>_<prefix><id> and the postfix is dropped.
   * Without a screen, it is action_<prefix><id><postfix>. For example, START with postfix "_x" and
   * no screen gives action_start_x.
   */
  override fun toString(): String {
    return screen?.let {
      "action_${it.id}_$prefix$id"
    } ?: "action_$prefix${id}$postfix"
  }
}
