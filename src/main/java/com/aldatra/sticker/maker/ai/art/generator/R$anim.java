/*
 * Holds two animation resource IDs as compile-time constants for resource lookup.
 */
package com.aldatra.sticker.maker.ai.art.generator;

public final class R$anim {
  public static final int mbridge_reward_activity_open = 0x7f01002b;

  public static final int mbridge_reward_activity_stay = 0x7f01002c;
}
