package com.aldatra.sticker.maker.ai.art.generator.ui.cutout;

public abstract class CutOutViewModelKey {
    /**
     * Marks the view model as built by the graph (its entry in the key map).
     */
    public static boolean provide() {
        return true;
    }
}
