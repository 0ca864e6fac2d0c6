package app.stickerpack;

import com.aldatra.sticker.maker.ai.art.generator.ui.stickerpack.StickerPackFragment;

/**
 * Implemented by the fragment component to inject the members of a StickerPackFragment.
 */
public interface StickerPackFragmentGeneratedInjector {
    void inject(StickerPackFragment stickerPackFragment);
}
