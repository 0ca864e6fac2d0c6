package app.profile;

public abstract class ProfileViewModelNameHolder {
    /**
     * The view model's class name, the key of its provider in the view model component.
     */
    public static String PROFILE_VIEW_MODEL_NAME = "com.aldatra.sticker.maker.ai.art.generator.ui.profile.ProfileViewModel";
}
