/*
 * Sets the given assisted factory on the fragment's viewModelFactory field, with no null check.
 */
package com.aldatra.sticker.maker.ai.art.generator.ui.premium;

public abstract class PremiumPackFragmentInjector {
    public static void injectViewModelFactory(PremiumPackFragment premiumPackFragment, PremiumPackViewModel.AssistedFactory assistedFactory) {
        premiumPackFragment.viewModelFactory = assistedFactory;
    }
}
