/*
 * Writes a given IronSourceInitManager straight into a BaseCutOutActivity's field, with no checks
 * on either argument.
 */
package com.aldatra.sticker.maker.ai.art.generator.ui.cutout;

import com.aldatra.sticker.maker.ai.art.generator.ads.IronSourceInitManager;

public abstract class BaseCutOutInjection {
    public static void injectIronSourceInitManager(BaseCutOutActivity instance, IronSourceInitManager value) {
        instance.ironSourceInitManager = value;
    }

}
