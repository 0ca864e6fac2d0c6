package app.stickerpack;

import com.aldatra.sticker.maker.ai.art.generator.ui.stickerpack.StickerNameDialog;

/**
 * Implemented by the fragment component to inject the members of a StickerNameDialog.
 */
public interface StickerNameDialogGeneratedInjector {
    void inject(StickerNameDialog stickerNameDialog);
}
