package app.asset.args;

import com.aldatra.sticker.maker.ai.art.generator.ui.details.AssetSourceDetailsFragment;

/**
 * Implemented by the fragment component to inject the members of a AssetSourceDetailsFragment.
 */
public interface AssetSourceDetailsFragmentGeneratedInjector {
    void inject(AssetSourceDetailsFragment assetSourceDetailsFragment);
}
