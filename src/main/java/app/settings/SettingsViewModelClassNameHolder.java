package app.settings;

public abstract class SettingsViewModelClassNameHolder {
    /**
     * Same string as SETTINGS_VIEW_MODEL_NAME: the view model's class name, its key in the graph.
     */
    public static String SETTINGS_VIEW_MODEL_CLASS = "com.aldatra.sticker.maker.ai.art.generator.ui.settings.SettingsViewModel";
}
