package com.aldatra.sticker.maker.ai.art.generator.base.activities;

/**
 * Implemented by the activity component to inject the members of a BaseActivity.
 */
public interface ActivityInjector {
    void inject(BaseActivity baseActivity);
}
