/*
 * Maps 154 drawable resource names to int IDs, which callers pass to Android drawable lookups or
 * image setters. Values climb by one per entry, from 0x7f080171 to 0x7f08020a, in the alphabetical
 * order of the names, so an entry's offset from the first value equals its position. Each field is
 * a static final constant, so Java copies its value into every class that reads it at compile
 * time, and those classes see a new value only after they are rebuilt.
 */
package com.aldatra.sticker.maker.ai.art.generator;

public final class R$drawable {
  /**
   * The four arrow entries differ only by direction and color suffix; the _blackbg variant sorts
   * right after its base name and takes the next ID, 0x7f080172.
   */
  public static final int mbridge_arrow_down_white = 0x7f080171;

  public static final int mbridge_arrow_down_white_blackbg = 0x7f080172;

  public static final int mbridge_arrow_up_black = 0x7f080173;

  public static final int mbridge_arrow_up_white = 0x7f080174;

  public static final int mbridge_banner_close = 0x7f080175;

  public static final int mbridge_bottom_media_control = 0x7f080176;

  public static final int mbridge_cm_alertview_bg = 0x7f080177;

  /**
   * Names with _nor and _pressed suffixes sort directly after their shared base, so each base and
   * its two variants occupy three adjacent IDs, here 0x7f080178 to 0x7f08017a.
   */
  public static final int mbridge_cm_alertview_cancel_bg = 0x7f080178;

  public static final int mbridge_cm_alertview_cancel_bg_nor = 0x7f080179;

  public static final int mbridge_cm_alertview_cancel_bg_pressed = 0x7f08017a;

  public static final int mbridge_cm_alertview_confirm_bg = 0x7f08017b;

  public static final int mbridge_cm_alertview_confirm_bg_nor = 0x7f08017c;

  public static final int mbridge_cm_alertview_confirm_bg_pressed = 0x7f08017d;

  /**
   * The backward group holds four IDs: the base, then _disabled, _nor and _selected in
   * alphabetical order, which is why _disabled comes before _nor.
   */
  public static final int mbridge_cm_backward = 0x7f08017e;

  public static final int mbridge_cm_backward_disabled = 0x7f08017f;

  public static final int mbridge_cm_backward_nor = 0x7f080180;

  public static final int mbridge_cm_backward_selected = 0x7f080181;

  public static final int mbridge_cm_browser = 0x7f080182;

  public static final int mbridge_cm_btn_shake = 0x7f080183;

  public static final int mbridge_cm_circle_50black = 0x7f080184;

  public static final int mbridge_cm_end_animation = 0x7f080185;

  public static final int mbridge_cm_exits = 0x7f080186;

  public static final int mbridge_cm_exits_nor = 0x7f080187;

  public static final int mbridge_cm_exits_selected = 0x7f080188;

  /**
   * The feedback group has six entries: a button background, a choice background with _nor and
   * _pressed forms, a dialog view background and a dialog view button background.
   */
  public static final int mbridge_cm_feedback_btn_bg = 0x7f080189;

  public static final int mbridge_cm_feedback_choice_btn_bg = 0x7f08018a;

  public static final int mbridge_cm_feedback_choice_btn_bg_nor = 0x7f08018b;

  public static final int mbridge_cm_feedback_choice_btn_bg_pressed = 0x7f08018c;

  public static final int mbridge_cm_feedback_dialog_view_bg = 0x7f08018d;

  public static final int mbridge_cm_feedback_dialog_view_btn_bg = 0x7f08018e;

  /**
   * The forward group mirrors the backward group with the same four suffixes, at 0x7f08018f
   * through 0x7f080192.
   */
  public static final int mbridge_cm_forward = 0x7f08018f;

  public static final int mbridge_cm_forward_disabled = 0x7f080190;

  public static final int mbridge_cm_forward_nor = 0x7f080191;

  public static final int mbridge_cm_forward_selected = 0x7f080192;

  public static final int mbridge_cm_head = 0x7f080193;

  public static final int mbridge_cm_highlight = 0x7f080194;

  public static final int mbridge_cm_progress = 0x7f080195;

  public static final int mbridge_cm_progress_drawable = 0x7f080196;

  public static final int mbridge_cm_progress_icon = 0x7f080197;

  public static final int mbridge_cm_refresh = 0x7f080198;

  public static final int mbridge_cm_refresh_nor = 0x7f080199;

  public static final int mbridge_cm_refresh_selected = 0x7f08019a;

  public static final int mbridge_cm_tail = 0x7f08019b;

  /**
   * The _nor and _sel star entries are distinct resources; choosing between them is left to
   * whoever reads the IDs.
   */
  public static final int mbridge_demo_star_nor = 0x7f08019c;

  public static final int mbridge_demo_star_sel = 0x7f08019d;

  public static final int mbridge_finger_media_control = 0x7f08019e;

  public static final int mbridge_icon_click_circle = 0x7f08019f;

  public static final int mbridge_icon_click_hand = 0x7f0801a0;

  public static final int mbridge_icon_play_bg = 0x7f0801a1;

  public static final int mbridge_interstitial_close = 0x7f0801a2;

  public static final int mbridge_interstitial_over = 0x7f0801a3;

  public static final int mbridge_native_advanced_close_icon = 0x7f0801a4;

  public static final int mbridge_native_bg_loading_camera = 0x7f0801a5;

  public static final int mbridge_nativex_close = 0x7f0801a6;

  public static final int mbridge_nativex_cta_land_nor = 0x7f0801a7;

  public static final int mbridge_nativex_cta_land_pre = 0x7f0801a8;

  public static final int mbridge_nativex_cta_por_nor = 0x7f0801a9;

  public static final int mbridge_nativex_cta_por_pre = 0x7f0801aa;

  public static final int mbridge_nativex_full_land_close = 0x7f0801ab;

  public static final int mbridge_nativex_full_protial_close = 0x7f0801ac;

  public static final int mbridge_nativex_fullview_background = 0x7f0801ad;

  public static final int mbridge_nativex_pause = 0x7f0801ae;

  public static final int mbridge_nativex_play = 0x7f0801af;

  public static final int mbridge_nativex_play_bg = 0x7f0801b0;

  public static final int mbridge_nativex_play_progress = 0x7f0801b1;

  /**
   * The eight numbered sound entries hold consecutive IDs, 0x7f0801b2 to 0x7f0801b9; code that
   * steps from sound1 by an offset relies on that alphabetical numbering, and any resource sorting
   * between them would shift it.
   */
  public static final int mbridge_nativex_sound1 = 0x7f0801b2;

  public static final int mbridge_nativex_sound2 = 0x7f0801b3;

  public static final int mbridge_nativex_sound3 = 0x7f0801b4;

  public static final int mbridge_nativex_sound4 = 0x7f0801b5;

  public static final int mbridge_nativex_sound5 = 0x7f0801b6;

  public static final int mbridge_nativex_sound6 = 0x7f0801b7;

  public static final int mbridge_nativex_sound7 = 0x7f0801b8;

  public static final int mbridge_nativex_sound8 = 0x7f0801b9;

  /**
   * Underscore sorts after digits in character order, so sound_animation, sound_bg, sound_close
   * and sound_open follow sound8 rather than coming before sound1.
   */
  public static final int mbridge_nativex_sound_animation = 0x7f0801ba;

  public static final int mbridge_nativex_sound_bg = 0x7f0801bb;

  public static final int mbridge_nativex_sound_close = 0x7f0801bc;

  public static final int mbridge_nativex_sound_open = 0x7f0801bd;

  public static final int mbridge_order_layout_list_bg = 0x7f0801be;

  /**
   * This long name sorts ahead of the other reward_ entries because activity sorts before close,
   * giving it the first reward ID, 0x7f0801bf.
   */
  public static final int mbridge_reward_activity_ad_end_land_des_rl_hot = 0x7f0801bf;

  public static final int mbridge_reward_close = 0x7f0801c0;

  public static final int mbridge_reward_close_ec = 0x7f0801c1;

  public static final int mbridge_reward_end_card_shape_bg = 0x7f0801c2;

  public static final int mbridge_reward_end_close_shape_oval = 0x7f0801c3;

  public static final int mbridge_reward_end_land_shape = 0x7f0801c4;

  public static final int mbridge_reward_end_pager_logo = 0x7f0801c5;

  public static final int mbridge_reward_end_shape_oval = 0x7f0801c6;

  /**
   * Language-tagged entries such as the _cn and _en flags are separate IDs; nothing in this class
   * picks one by locale.
   */
  public static final int mbridge_reward_flag_cn = 0x7f0801c7;

  public static final int mbridge_reward_flag_en = 0x7f0801c8;

  public static final int mbridge_reward_more_offer_default_bg = 0x7f0801c9;

  public static final int mbridge_reward_notice = 0x7f0801ca;

  public static final int mbridge_reward_popview_close = 0x7f0801cb;

  public static final int mbridge_reward_shape_choice = 0x7f0801cc;

  public static final int mbridge_reward_shape_choice_rl = 0x7f0801cd;

  public static final int mbridge_reward_shape_end_pager = 0x7f0801ce;

  public static final int mbridge_reward_shape_mf_selector = 0x7f0801cf;

  public static final int mbridge_reward_shape_mof_like_normal = 0x7f0801d0;

  public static final int mbridge_reward_shape_mof_like_pressed = 0x7f0801d1;

  public static final int mbridge_reward_shape_order = 0x7f0801d2;

  public static final int mbridge_reward_shape_order_history = 0x7f0801d3;

  public static final int mbridge_reward_shape_progress = 0x7f0801d4;

  public static final int mbridge_reward_shape_videoend_buttonbg = 0x7f0801d5;

  public static final int mbridge_reward_sound_close = 0x7f0801d6;

  public static final int mbridge_reward_sound_open = 0x7f0801d7;

  /**
   * The two_title set gives each language a _land and a _por variant, two IDs per language, while
   * the _zh and _zh_trad entries have no such pair.
   */
  public static final int mbridge_reward_two_title_arabia_land = 0x7f0801d8;

  public static final int mbridge_reward_two_title_arabia_por = 0x7f0801d9;

  public static final int mbridge_reward_two_title_en_land = 0x7f0801da;

  public static final int mbridge_reward_two_title_en_por = 0x7f0801db;

  public static final int mbridge_reward_two_title_france_land = 0x7f0801dc;

  public static final int mbridge_reward_two_title_france_por = 0x7f0801dd;

  public static final int mbridge_reward_two_title_germany_land = 0x7f0801de;

  public static final int mbridge_reward_two_title_germany_por = 0x7f0801df;

  public static final int mbridge_reward_two_title_japan_land = 0x7f0801e0;

  public static final int mbridge_reward_two_title_japan_por = 0x7f0801e1;

  public static final int mbridge_reward_two_title_korea_land = 0x7f0801e2;

  public static final int mbridge_reward_two_title_korea_por = 0x7f0801e3;

  public static final int mbridge_reward_two_title_russian_land = 0x7f0801e4;

  public static final int mbridge_reward_two_title_russian_por = 0x7f0801e5;

  /**
   * Because zh is a prefix of zh_trad, mbridge_reward_two_title_zh gets 0x7f0801e6 and the
   * traditional variant gets the next value, 0x7f0801e7.
   */
  public static final int mbridge_reward_two_title_zh = 0x7f0801e6;

  public static final int mbridge_reward_two_title_zh_trad = 0x7f0801e7;

  public static final int mbridge_reward_user = 0x7f0801e8;

  public static final int mbridge_reward_vast_end_close = 0x7f0801e9;

  public static final int mbridge_reward_vast_end_ok = 0x7f0801ea;

  public static final int mbridge_reward_video_icon = 0x7f0801eb;

  public static final int mbridge_reward_video_progress_bg = 0x7f0801ec;

  public static final int mbridge_reward_video_progressbar_bg = 0x7f0801ed;

  public static final int mbridge_reward_video_time_count_num_bg = 0x7f0801ee;

  /**
   * The shape_ entries sit after every reward_ entry because shape sorts after reward, and they
   * start at 0x7f0801ef.
   */
  public static final int mbridge_shape_btn = 0x7f0801ef;

  public static final int mbridge_shape_corners_bg = 0x7f0801f0;

  public static final int mbridge_shape_line = 0x7f0801f1;

  /**
   * Numeric suffixes such as _14 and _10 are only part of the names; the IDs themselves still
   * count up by one.
   */
  public static final int mbridge_shape_splash_circle_14 = 0x7f0801f2;

  public static final int mbridge_shape_splash_corners_14 = 0x7f0801f3;

  public static final int mbridge_shape_splash_rightbottom_corners_10 = 0x7f0801f4;

  public static final int mbridge_slide_hand = 0x7f0801f5;

  public static final int mbridge_slide_rightarrow = 0x7f0801f6;

  /**
   * The right-bottom corner entries differ by the _en and _zh suffix and take the adjacent IDs
   * 0x7f0801f7 and 0x7f0801f8.
   */
  public static final int mbridge_splash_ad_right_bottom_corner_en = 0x7f0801f7;

  public static final int mbridge_splash_ad_right_bottom_corner_zh = 0x7f0801f8;

  public static final int mbridge_splash_btn_arrow_right = 0x7f0801f9;

  public static final int mbridge_splash_btn_circle = 0x7f0801fa;

  public static final int mbridge_splash_btn_finger = 0x7f0801fb;

  public static final int mbridge_splash_btn_go = 0x7f0801fc;

  public static final int mbridge_splash_btn_light = 0x7f0801fd;

  /**
   * gray sorts before gray_55 because it is its prefix, so the plain gray button background gets
   * 0x7f0801fe and gray_55 gets 0x7f0801ff.
   */
  public static final int mbridge_splash_button_bg_gray = 0x7f0801fe;

  public static final int mbridge_splash_button_bg_gray_55 = 0x7f0801ff;

  public static final int mbridge_splash_button_bg_green = 0x7f080200;

  public static final int mbridge_splash_close_bg = 0x7f080201;

  public static final int mbridge_splash_m_circle = 0x7f080202;

  public static final int mbridge_splash_notice = 0x7f080203;

  /**
   * The pop_ad and pop_ad_en entries are two separate resources, and the same prefix rule places
   * the base first.
   */
  public static final int mbridge_splash_pop_ad = 0x7f080204;

  public static final int mbridge_splash_pop_ad_en = 0x7f080205;

  public static final int mbridge_splash_popview_close = 0x7f080206;

  public static final int mbridge_splash_popview_default = 0x7f080207;

  /**
   * The star entries at the end belong to the video_common group, the last prefix in name order.
   */
  public static final int mbridge_video_common_full_star = 0x7f080208;

  public static final int mbridge_video_common_full_while_star = 0x7f080209;

  /**
   * For the last entry, 0x20a minus 0x171 is 0x99, or 153, so mbridge_video_common_half_star sits
   * at position 153 counting from zero and is the 154th constant.
   */
  public static final int mbridge_video_common_half_star = 0x7f08020a;
}
