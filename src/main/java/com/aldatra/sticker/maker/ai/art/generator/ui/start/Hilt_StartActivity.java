/*
 * Gives the start activity a lazily created injection component and injects its members when a
 * context first becomes available. Both constructors register a listener that calls inject, and
 * androidx fires it inside onCreate, so members are injected before setupLifecycleHelper runs
 * after super.onCreate. The component manager is shared by inject, generatedComponent and
 * setupLifecycleHelper. The componentLifecycle holder is filled in onCreate, and onDestroy calls
 * a() on it only if it was filled.
 */
package com.aldatra.sticker.maker.ai.art.generator.ui.start;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import q9.a_2;
import q9.g_2;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_StartActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
   private g_2 componentLifecycle;
   /**
    * Volatile for the double-checked creation in getComponentManager; componentLock serializes the
    * one-time build.
    */
   private volatile a_2 componentManager;
   private final Object componentLock;
   /**
    * Guards inject so that repeated context-available callbacks inject only once per instance.
    */
   private boolean injected;

   Hilt_StartActivity() {
      this.componentLock = new Object();
      this.injected = false;
      // Every constructor must register the listener; without it nothing calls inject and the
      // injected fields stay unset.
      this.registerContextListener();
   }

   Hilt_StartActivity(int contentLayoutId) {
      super(contentLayoutId);
      this.componentLock = new Object();
      this.injected = false;
      this.registerContextListener();
   }

   private void registerContextListener() {
      // ComponentActivity dispatches this listener during its onCreate, so injection is done by
      // the time super.onCreate returns to subclasses.
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            Hilt_StartActivity.this.inject();
         }
      });
   }

   private void setupLifecycleHelper() {
      // componentLifecycle stays null unless the application is a GeneratedComponentManager. onDestroy depends on that
      // null check.
      if (this.getApplication() instanceof GeneratedComponentManager) {
         this.componentLifecycle = this.getComponentManager().b();
         if (this.componentLifecycle.b()) {
            this.componentLifecycle.c(this.getDefaultViewModelCreationExtras());
         }
      }

   }

   public final a_2 getComponentManager() {
      // Lazily builds the manager once; the second null check inside the lock covers two threads
      // that both pass the first.
      if (this.componentManager == null) {
         synchronized(this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }

   protected a_2 createComponentManager() {
      return new a_2(this);
   }

   protected void inject() {
      // Setting the flag first turns a second call, or a second context-available callback, into a
      // no-op.
      if (!this.injected) {
         this.injected = true;
         ((StartActivityInjector)this.generatedComponent()).injectActivity((StartActivity)UnsafeCasts.unsafeCast(this));
      }

   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return p9.a_2.a(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final Object generatedComponent() {
      return this.getComponentManager().generatedComponent();
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setupLifecycleHelper();
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      // Null when setup was skipped because the application is not a GeneratedComponentManager.
      g_2 lifecycleHolder = this.componentLifecycle;
      if (lifecycleHolder != null) {
         lifecycleHolder.a();
      }

   }
}
