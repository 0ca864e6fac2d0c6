/*
 * Holds a static setter that assigns the assisted view-model factory directly to a
 * StickerPackFragment field.
 */
package com.aldatra.sticker.maker.ai.art.generator.ui.stickerpack;

public abstract class StickerPackFragmentMembersInjector {
   public static void injectViewModelFactory(StickerPackFragment fragment, StickerPackViewModel.AssistedFactory viewModelFactory) {
      fragment.viewModelFactory = viewModelFactory;
   }
}
