/*
 * Writes a view-model assisted factory and an init manager straight into a StartActivity's fields
 * through two static setters; those fields must be visible from this package.
 */
package com.aldatra.sticker.maker.ai.art.generator.ui.start;

import com.aldatra.sticker.maker.ai.art.generator.ads.IronSourceInitManager;

public abstract class StartActivityMembersInjector {
   public static void injectViewModelFactory(StartActivity activity, StartActivityViewModel.AssistedFactory viewModelFactory) {
      activity.viewModelFactory = viewModelFactory;
   }

   public static void injectIronSourceInitManager(StartActivity activity, IronSourceInitManager ironSourceInitManager) {
      activity.ironSourceInitManager = ironSourceInitManager;
   }
}
