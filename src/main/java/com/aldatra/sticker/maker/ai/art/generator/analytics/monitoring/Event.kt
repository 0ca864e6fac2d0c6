/*
 * Names UI interaction events for analytics. eventType and screen are public mutable fields on
 * each enum constant, so values set by one caller remain for all later uses of that constant.
 */
package com.aldatra.sticker.maker.ai.art.generator.analytics.monitoring

import android.text.TextUtils

enum class Event(private val id: String) {
  SETTINGS("settings"),
  CLOSE("close"),
  CANCEL("cancel"),
  EXIT("exit"),
  CONTINUE("continue"),
  OK("ok"),

  BANNER("banner"),
  UNDERSTAND("understand"),
  CROSS_PROMO("cross_promo"),

  STICKER_ADD("sticker_add"),
  STICKER_DELETE("sticker_delete"),
  STICKER_EDIT("sticker_edit"),
  STICKER_DETAILS("sticker_details"),

  STICKER_PACK_CREATE("sticker_pack_create"),
  STICKER_PACK_DELETE("sticker_pack_delete"),
  STICKER_PACK_DETAILS_HOME("sticker_pack_details"),
  /**
   * Same id as STICKER_PACK_DETAILS_HOME, so both produce the same event name.
   */
  STICKER_PACK_DETAILS_PROFILE("sticker_pack_details"),
  STICKER_PACK_ADD("sticker_pack_add"),

  PROFILE_CHRISTMAS("profile_christmas"),
  PROFILE_MY_STICKERS("profile_my_stickers"),

  PREMIUM_STICKER_PACK_BUY("buy_sticker_pack"),
  DONE("done"),
  SKIP("skip"),
  SHARE("share"),
  PERSONAL_DATA("personal_data"),
  BACK("back"),
  CROP("crop"),
  FLIP("flip"),
  FLIP_VERTICALLY("flip_vertically"),
  FLIP_HORIZONTALLY("flip_horizontally"),
  ROTATE("rotate"),
  SAVE("save"),
  UNDO("undo"),
  REDO("redo"),
  ZOOM("zoom"),
  ERASER("eraser"),
  BACKGROUND_CLEANER("background_cleaner");

  var eventType: String = ""
  var screen: Screen? = null
  private var prefix: String = ""
  private var postfix: String = ""

  /**
   * Joins eventType, screen id, prefix, id and postfix with underscores, skipping empty parts.
   * With eventType "click" and screen id "home", BACK gives click_home_back; with nothing set it
   * gives just back.
   */
  override fun toString(): String {
    return listOf(eventType, screen?.id ?: "", prefix, id, postfix)
      .filter { !TextUtils.isEmpty(it) }
      .joinToString(separator = "_")
  }
}
