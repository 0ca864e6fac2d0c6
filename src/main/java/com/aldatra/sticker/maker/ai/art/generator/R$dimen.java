/*
 * Holds eleven dimension resource IDs, consecutive from 0x7f070277 to 0x7f070281 in name order,
 * each resolved to a size through Android resource calls such as getDimensionPixelSize.
 */
package com.aldatra.sticker.maker.ai.art.generator;

public final class R$dimen {
  public static final int mbridge_video_common_alertview_bg_padding = 0x7f070277;

  public static final int mbridge_video_common_alertview_button_height = 0x7f070278;

  public static final int mbridge_video_common_alertview_button_margintop = 0x7f070279;

  public static final int mbridge_video_common_alertview_button_radius = 0x7f07027a;

  public static final int mbridge_video_common_alertview_button_textsize = 0x7f07027b;

  public static final int mbridge_video_common_alertview_button_width = 0x7f07027c;

  public static final int mbridge_video_common_alertview_content_margintop = 0x7f07027d;

  public static final int mbridge_video_common_alertview_content_size = 0x7f07027e;

  /**
   * The maxwidth and minwidth entries are separate IDs; this class sets no relation between the
   * sizes they resolve to.
   */
  public static final int mbridge_video_common_alertview_contentview_maxwidth = 0x7f07027f;

  public static final int mbridge_video_common_alertview_contentview_minwidth = 0x7f070280;

  public static final int mbridge_video_common_alertview_title_size = 0x7f070281;
}
