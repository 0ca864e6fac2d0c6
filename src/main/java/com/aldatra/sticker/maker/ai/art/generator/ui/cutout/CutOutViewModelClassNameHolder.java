/*
 * Holds the fully qualified CutOutViewModel class name in a non-final public static field.
 */
package com.aldatra.sticker.maker.ai.art.generator.ui.cutout;

public abstract class CutOutViewModelClassNameHolder {
    public static String CUT_OUT_VIEW_MODEL_CLASS = "com.aldatra.sticker.maker.ai.art.generator.ui.cutout.CutOutViewModel";
}
