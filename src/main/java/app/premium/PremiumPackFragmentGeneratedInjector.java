package app.premium;

import com.aldatra.sticker.maker.ai.art.generator.ui.premium.PremiumPackFragment;

/**
 * Implemented by the fragment component to inject the members of a PremiumPackFragment.
 */
public interface PremiumPackFragmentGeneratedInjector {
    void inject(PremiumPackFragment premiumPackFragment);
}
