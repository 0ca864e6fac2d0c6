/*
 * Writes a given AssistedFactory straight into an AssetSourceDetailsFragment's viewModelFactory
 * field, with no checks on either argument.
 */
package com.aldatra.sticker.maker.ai.art.generator.ui.details;

public abstract class AssetSourceDetailsFragmentInjector {
    public static void injectViewModelFactory(AssetSourceDetailsFragment assetSourceDetailsFragment, AssetSourceDetailsViewModel.AssistedFactory value) {
        assetSourceDetailsFragment.viewModelFactory = value;
    }

}
