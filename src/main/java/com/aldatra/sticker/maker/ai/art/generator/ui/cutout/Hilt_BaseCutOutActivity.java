/*
 * Wires Hilt injection into BaseCutOutActivity. The constructor registers a context-available
 * listener that calls injectActivity, which injects once through the generated component cast to
 * BaseCutOutActivityInjector. The component manager is built lazily under a lock and shared by
 * generatedComponent and injectIfNeeded. onCreate then takes a holder from that manager and, when
 * its b() check passes, gives it the default view-model creation extras; onDestroy calls a() on
 * the holder if one was set.
 */
package com.aldatra.sticker.maker.ai.art.generator.ui.cutout;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import q9.g_2;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BaseCutOutActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
   /**
    * Volatile so that the double-checked creation in componentManager makes a fully built manager
    * visible to other threads.
    */
   private volatile q9.a_2 componentManager;
   private final Object componentLock = new Object();
   /**
    * Keeps injection to a single run even if injectActivity is called again.
    */
   private boolean injected = false;
   private g_2 viewModelHolder;

   Hilt_BaseCutOutActivity() {
      this.registerContextListener();
   }

   private void registerContextListener() {
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            Hilt_BaseCutOutActivity.this.injectActivity();
         }
      });
   }

   private void injectIfNeeded() {
      // The holder is set only when the application implements GeneratedComponentManager, so onDestroy must null-check
      // it.
      if (this.getApplication() instanceof GeneratedComponentManager) {
         this.viewModelHolder = this.componentManager().b();
         if (this.viewModelHolder.b()) {
            this.viewModelHolder.c(this.getDefaultViewModelCreationExtras());
         }
      }

   }

   public final q9.a_2 componentManager() {
      // Double-checked creation: the outer test skips the lock once the manager exists, and the
      // inner test stops two threads that both passed the outer one from each building a manager.
      if (this.componentManager == null) {
         Object lock = this.componentLock;
         synchronized (lock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }

   protected q9.a_2 createComponentManager() {
      return new q9.a_2(this);
   }

   protected void injectActivity() {
      if (this.injected) {
         ;
      } else {
         this.injected = true;
         ((BaseCutOutActivityInjector) this.generatedComponent()).injectBaseCutOutActivity((BaseCutOutActivity) UnsafeCasts.unsafeCast(this));
      }

   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return p9.a_2.a(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   @Override
   protected void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      // By this point ComponentActivity has already dispatched the context-available listeners, so
      // injection has already run.
      this.injectIfNeeded();
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      g_2 holder = this.viewModelHolder;
      if (holder != null) {
         holder.a();
      }

   }
}
