/*
 * Holds a static setter that writes the assisted view-model factory straight into a
 * StickerNameDialog field.
 */
package com.aldatra.sticker.maker.ai.art.generator.ui.stickerpack;

public abstract class StickerNameDialogMembersInjector {
   public static void injectViewModelFactory(StickerNameDialog dialog, StickerNameDialogViewModel.AssistedFactory viewModelFactory) {
      dialog.viewModelFactory = viewModelFactory;
   }
}
