package app.home;

public abstract class HomeViewModelClassNameHolder {
    /**
     * Same string as HOME_VIEW_MODEL_NAME: the view model's class name, its key in the graph.
     */
    public static String HOME_VIEW_MODEL_CLASS = "com.aldatra.sticker.maker.ai.art.generator.ui.home.HomeViewModel";
}
