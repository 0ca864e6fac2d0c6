/*
 * Declares the injection entry point that ComponentApplication calls on startup.
 */
package app.di;

import com.aldatra.sticker.maker.ai.art.generator.StickerArtGenerationApplication;

public interface ApplicationInjector {
    void inject(StickerArtGenerationApplication application);
}
