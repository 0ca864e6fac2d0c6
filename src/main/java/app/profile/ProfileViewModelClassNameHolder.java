package app.profile;

public abstract class ProfileViewModelClassNameHolder {
    /**
     * Same string as PROFILE_VIEW_MODEL_NAME: the view model's class name, its key in the graph.
     */
    public static String PROFILE_VIEW_MODEL_CLASS = "com.aldatra.sticker.maker.ai.art.generator.ui.profile.ProfileViewModel";
}
