/*
 * Adds CutOutActivity injection on top of BaseCutOutActivity by overriding injectActivity and
 * registering one more context-available listener. Because the call is dispatched virtually, both
 * this listener and the base one reach this override, and injected2 lets it inject only once
 * through CutOutActivityInjector.
 */
package com.aldatra.sticker.maker.ai.art.generator.ui.cutout;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CutOutActivity extends BaseCutOutActivity {
   /**
    * Separate from the base class's private injected flag, which this override never reads.
    */
   private boolean injected2 = false;

   Hilt_CutOutActivity() {
      this.registerContextListener();
   }

   private void registerContextListener() {
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            Hilt_CutOutActivity.this.injectActivity();
         }
      });
   }

   @Override
   protected void injectActivity() {
      if (this.injected2) {
         ;
      } else {
         this.injected2 = true;
         ((CutOutActivityInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectCutOutActivity((CutOutActivity) UnsafeCasts.unsafeCast(this));
      }

   }
}
