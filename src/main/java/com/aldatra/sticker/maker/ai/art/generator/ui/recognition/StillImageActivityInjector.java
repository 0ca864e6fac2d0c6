package com.aldatra.sticker.maker.ai.art.generator.ui.recognition;

/**
 * Hilt_StillImageActivity casts the object generatedComponent() returns to this type before calling inject.
 */
public interface StillImageActivityInjector {
    void inject(StillImageActivity stillImageActivity);
}
