package app.main;

public abstract class MainActivityViewModelClassNameHolder {
    /**
     * Same string as MAIN_ACTIVITY_VIEW_MODEL_NAME: the view model's class name, its key in the graph.
     */
    public static String MAIN_ACTIVITY_VIEW_MODEL_CLASS = "com.aldatra.sticker.maker.ai.art.generator.ui.main.MainActivityViewModel";
}
