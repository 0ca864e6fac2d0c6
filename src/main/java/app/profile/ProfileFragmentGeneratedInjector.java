package app.profile;

import com.aldatra.sticker.maker.ai.art.generator.ui.profile.ProfileFragment;

/**
 * Implemented by the fragment component to inject the members of a ProfileFragment.
 */
public interface ProfileFragmentGeneratedInjector {
    void inject(ProfileFragment profileFragment);
}
