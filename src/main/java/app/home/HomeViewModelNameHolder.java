package app.home;

public abstract class HomeViewModelNameHolder {
    /**
     * The view model's class name, the key of its provider in the view model component.
     */
    public static String HOME_VIEW_MODEL_NAME = "com.aldatra.sticker.maker.ai.art.generator.ui.home.HomeViewModel";
}
