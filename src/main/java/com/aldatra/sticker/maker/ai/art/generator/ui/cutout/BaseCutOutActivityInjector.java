/*
 * Declares one callback that receives a BaseCutOutActivity instance to inject.
 */
package com.aldatra.sticker.maker.ai.art.generator.ui.cutout;

public interface BaseCutOutActivityInjector {
    void injectBaseCutOutActivity(BaseCutOutActivity baseCutOutActivity);
}
