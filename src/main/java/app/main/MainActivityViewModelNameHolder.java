package app.main;

public abstract class MainActivityViewModelNameHolder {
    /**
     * The view model's class name, the key of its provider in the view model component.
     */
    public static String MAIN_ACTIVITY_VIEW_MODEL_NAME = "com.aldatra.sticker.maker.ai.art.generator.ui.main.MainActivityViewModel";
}
