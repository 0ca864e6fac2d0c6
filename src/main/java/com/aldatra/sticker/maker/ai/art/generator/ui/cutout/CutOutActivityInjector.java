/*
 * Declares one callback that receives a CutOutActivity instance to inject.
 */
package com.aldatra.sticker.maker.ai.art.generator.ui.cutout;

public interface CutOutActivityInjector {
    void injectCutOutActivity(CutOutActivity cutOutActivity);
}
