/*
 * Holds the same fully qualified CutOutViewModel name as a non-final public static field.
 */
package com.aldatra.sticker.maker.ai.art.generator.ui.cutout;

public abstract class CutOutViewModelNameHolder {
    public static String CUT_OUT_VIEW_MODEL_NAME = "com.aldatra.sticker.maker.ai.art.generator.ui.cutout.CutOutViewModel";
}
