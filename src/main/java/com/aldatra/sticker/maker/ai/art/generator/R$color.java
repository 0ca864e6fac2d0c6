/*
 * Maps sixty color resource names to int IDs, which Android resource calls such as getColor
 * resolve into actual colors. The values rise by one per entry, from 0x7f0602fb to 0x7f060336, in
 * the alphabetical order of the names, so an entry's offset from the first value gives its
 * position. Every field is static final with a constant initializer, so Java inlines each value
 * into the code that reads it.
 */
package com.aldatra.sticker.maker.ai.art.generator;

public final class R$color {
  /**
   * Each field holds an ID, not an ARGB value; passing it where a color int is expected would
   * paint with the ID's bits instead of the resource's color.
   */
  public static final int mbridge_black = 0x7f0602fb;

  public static final int mbridge_black_66 = 0x7f0602fc;

  public static final int mbridge_black_alpha_50 = 0x7f0602fd;

  public static final int mbridge_cm_feedback_dialog_chice_bg_pressed = 0x7f0602fe;

  /**
   * Although this name ends in color_list, the field is one int ID like the others; what kind of
   * color resource it resolves to is decided by the resource itself, not by this class.
   */
  public static final int mbridge_cm_feedback_rb_text_color_color_list = 0x7f0602ff;

  public static final int mbridge_color_999999 = 0x7f060300;

  public static final int mbridge_color_cc000000 = 0x7f060301;

  /**
   * The two names sort by character: mbridge_color_cc000000 is a prefix of
   * mbridge_color_cc0000001, so it comes first and gets 0x7f060301, and the longer name gets
   * 0x7f060302.
   */
  public static final int mbridge_color_cc0000001 = 0x7f060302;

  public static final int mbridge_common_white = 0x7f060303;

  public static final int mbridge_cpb_blue = 0x7f060304;

  public static final int mbridge_cpb_blue_dark = 0x7f060305;

  public static final int mbridge_cpb_green = 0x7f060306;

  public static final int mbridge_cpb_green_dark = 0x7f060307;

  public static final int mbridge_cpb_grey = 0x7f060308;

  public static final int mbridge_cpb_red = 0x7f060309;

  public static final int mbridge_cpb_red_dark = 0x7f06030a;

  public static final int mbridge_cpb_white = 0x7f06030b;

  public static final int mbridge_dd_grey = 0x7f06030c;

  public static final int mbridge_ee_grey = 0x7f06030d;

  public static final int mbridge_interstitial_black = 0x7f06030e;

  public static final int mbridge_interstitial_white = 0x7f06030f;

  public static final int mbridge_more_offer_list_bg = 0x7f060310;

  public static final int mbridge_nativex_cta_txt_nor = 0x7f060311;

  public static final int mbridge_nativex_cta_txt_pre = 0x7f060312;

  public static final int mbridge_nativex_land_cta_bg_nor = 0x7f060313;

  public static final int mbridge_nativex_por_cta_bg_nor = 0x7f060314;

  public static final int mbridge_nativex_por_cta_bg_pre = 0x7f060315;

  public static final int mbridge_nativex_sound_bg = 0x7f060316;

  public static final int mbridge_purple_200 = 0x7f060317;

  public static final int mbridge_purple_500 = 0x7f060318;

  public static final int mbridge_purple_700 = 0x7f060319;

  public static final int mbridge_reward_black = 0x7f06031a;

  public static final int mbridge_reward_cta_bg = 0x7f06031b;

  public static final int mbridge_reward_desc_textcolor = 0x7f06031c;

  public static final int mbridge_reward_endcard_hor_bg = 0x7f06031d;

  public static final int mbridge_reward_endcard_land_bg = 0x7f06031e;

  public static final int mbridge_reward_endcard_line_bg = 0x7f06031f;

  public static final int mbridge_reward_endcard_vast_bg = 0x7f060320;

  public static final int mbridge_reward_kiloo_background = 0x7f060321;

  public static final int mbridge_reward_layer_text_bg = 0x7f060322;

  public static final int mbridge_reward_minicard_bg = 0x7f060323;

  /**
   * The base name and its suffixed 1 and 2 variants take three consecutive IDs, 0x7f060324 to
   * 0x7f060326, by the same prefix rule.
   */
  public static final int mbridge_reward_six_black_transparent = 0x7f060324;

  public static final int mbridge_reward_six_black_transparent1 = 0x7f060325;

  public static final int mbridge_reward_six_black_transparent2 = 0x7f060326;

  public static final int mbridge_reward_title_textcolor = 0x7f060327;

  public static final int mbridge_reward_white = 0x7f060328;

  public static final int mbridge_splash_count_time_skip_text_color = 0x7f060329;

  public static final int mbridge_teal_200 = 0x7f06032a;

  public static final int mbridge_teal_700 = 0x7f06032b;

  public static final int mbridge_video_common_alertview_bg = 0x7f06032c;

  public static final int mbridge_video_common_alertview_cancel_button_bg_default = 0x7f06032d;

  public static final int mbridge_video_common_alertview_cancel_button_bg_pressed = 0x7f06032e;

  public static final int mbridge_video_common_alertview_cancel_button_textcolor = 0x7f06032f;

  public static final int mbridge_video_common_alertview_confirm_button_bg_default = 0x7f060330;

  public static final int mbridge_video_common_alertview_confirm_button_bg_pressed = 0x7f060331;

  public static final int mbridge_video_common_alertview_confirm_button_textcolor = 0x7f060332;

  public static final int mbridge_video_common_alertview_content_textcolor = 0x7f060333;

  public static final int mbridge_video_common_alertview_feedback_rb_bg = 0x7f060334;

  public static final int mbridge_video_common_alertview_title_textcolor = 0x7f060335;

  /**
   * As the last entry, mbridge_white has offset 0x336 minus 0x2fb, which is 0x3b or 59, making it
   * the sixtieth constant.
   */
  public static final int mbridge_white = 0x7f060336;
}
