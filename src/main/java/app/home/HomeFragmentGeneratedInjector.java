package app.home;

import com.aldatra.sticker.maker.ai.art.generator.ui.home.HomeFragment;

/**
 * Implemented by the fragment component to inject the members of a HomeFragment.
 */
public interface HomeFragmentGeneratedInjector {
    void inject(HomeFragment homeFragment);
}
