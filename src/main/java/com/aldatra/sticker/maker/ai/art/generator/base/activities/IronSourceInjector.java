/*
 * Static helper that passes a ready manager to a BaseActivity through its setter; the private
 * constructor keeps the class from being instantiated.
 */
package com.aldatra.sticker.maker.ai.art.generator.base.activities;

import com.aldatra.sticker.maker.ai.art.generator.ads.IronSourceInitManager;

/**
 * Sets the injected members of a BaseActivity.
 */
public final class IronSourceInjector {
    private IronSourceInjector() {
    }

    public static void injectIronSourceInitManager(BaseActivity instance, IronSourceInitManager ironSourceInitManager) {
        instance.setIronSourceInitManager(ironSourceInitManager);
    }
}
