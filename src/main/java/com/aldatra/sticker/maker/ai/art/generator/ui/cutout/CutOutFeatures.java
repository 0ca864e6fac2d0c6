/*
 * Reports the cut-out feature as enabled; isEnabled always returns true.
 */
package com.aldatra.sticker.maker.ai.art.generator.ui.cutout;

public abstract class CutOutFeatures {
    public static boolean isEnabled() {
        return true;
    }

}
