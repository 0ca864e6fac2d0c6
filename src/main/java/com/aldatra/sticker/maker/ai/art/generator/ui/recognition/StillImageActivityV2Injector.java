package com.aldatra.sticker.maker.ai.art.generator.ui.recognition;

/**
 * The object generatedComponent() returns is cast to this type so that inject can be called on it.
 */
public interface StillImageActivityV2Injector {
    void inject(StillImageActivityV2 stillImageActivityV2);
}
