package com.aldatra.sticker.maker.ai.art.generator.ui.start;

/**
 * The object returned by generatedComponent() must implement this, or the cast in inject() fails.
 */
public interface StartActivityInjector {
   void injectActivity(StartActivity activity);
}
