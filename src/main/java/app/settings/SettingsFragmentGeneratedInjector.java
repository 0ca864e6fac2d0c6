package app.settings;

import com.aldatra.sticker.maker.ai.art.generator.ui.settings.SettingsFragment;

/**
 * Implemented by the fragment component to inject the members of a SettingsFragment.
 */
public interface SettingsFragmentGeneratedInjector {
    void inject(SettingsFragment settingsFragment);
}
