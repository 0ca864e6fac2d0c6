/*
 * Holds six attribute resource IDs as int constants, numbered consecutively from 0x7f04038d to
 * 0x7f040392 in the alphabetical order of their names.
 */
package com.aldatra.sticker.maker.ai.art.generator;

public final class R$attr {
  public static final int mbridge_click = 0x7f04038d;

  public static final int mbridge_data = 0x7f04038e;

  public static final int mbridge_effect = 0x7f04038f;

  public static final int mbridge_effect_strategy = 0x7f040390;

  public static final int mbridge_report = 0x7f040391;

  public static final int mbridge_strategy = 0x7f040392;
}
