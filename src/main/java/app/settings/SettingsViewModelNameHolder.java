package app.settings;

public abstract class SettingsViewModelNameHolder {
    /**
     * The view model's class name, the key of its provider in the view model component.
     */
    public static String SETTINGS_VIEW_MODEL_NAME = "com.aldatra.sticker.maker.ai.art.generator.ui.settings.SettingsViewModel";
}
