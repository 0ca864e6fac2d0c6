package app.main;

import com.aldatra.sticker.maker.ai.art.generator.ui.main.MainActivity;

/**
 * Implemented by the activity component to inject the members of a MainActivity.
 */
public interface MainActivityInjector {
    void inject(MainActivity mainActivity);
}
