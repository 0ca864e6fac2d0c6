/*
 * Attaches a settings fragment to a dependency-injection component and fills in its members once.
 * Each onAttach overload first builds the context wrapper in baseContext and then calls
 * injectOnce, which gets the component through generatedComponent(). The component manager is
 * created lazily under componentLock and reused by every later call. getContext, the default
 * view-model factory and the layout inflater are overridden so callers get values from these
 * helpers instead of the plain superclass ones.
 */
package com.aldatra.sticker.maker.ai.art.generator.ui.settings;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.settings.SettingsFragmentGeneratedInjector;
import app.fragment.FragmentContextFix;

import q9.f;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltSettingsFragment extends ui.base.BaseFragment implements GeneratedComponentManager<Object> {
   /**
    * Built once from the parent context and then returned by getContext in place of it;
    * onAttach(Activity) also checks it against a newly attached activity.
    */
   private ContextWrapper baseContext;
   /**
    * Holds the result of FragmentContextFix.isGetContextFixDisabled, recorded together with
    * baseContext; when it is true, getContext keeps returning the wrapper even after the parent
    * context becomes null.
    */
   private boolean contextReady;
   /**
    * Volatile so the unlocked read in getComponentManager sees a fully built instance;
    * componentLock guards the one-time creation.
    */
   private volatile f componentManager;
   private final Object componentLock;
   /**
    * Set before injection runs, so each instance is injected at most once even though both
    * onAttach overloads call injectOnce.
    */
   private boolean injected;

   HiltSettingsFragment(int contentLayoutId) {
      super(contentLayoutId);
      this.componentLock = new Object();
      this.injected = false;
   }

   /**
    * Only the first call does any work; later calls keep the existing wrapper, so f.b and the fix
    * check each run once per instance.
    */
   private void initializeContext() {
      if (this.baseContext == null) {
         this.baseContext = f.b(super.getContext(), this);
         this.contextReady = FragmentContextFix.isGetContextFixDisabled(super.getContext());
      }
   }

   @Override
   public Context getContext() {
      // Null is returned only while the parent context is null and contextReady is false;
      // contextReady can only be true after baseContext was built, so that branch always has a
      // wrapper to return.
      if (super.getContext() == null && !this.contextReady) {
         return null;
      } else {
         this.initializeContext();
         return this.baseContext;
      }
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return p9.a_2.b(this, super.getDefaultViewModelProviderFactory());
   }

   /**
    * Double-checked locking: the outer check is the fast path, and the inner check stops two
    * racing threads from both calling createComponentManager.
    */
   public final f getComponentManager() {
      if (this.componentManager == null) {
         synchronized(this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }

   /**
    * Overridable hook, called at most once per instance from getComponentManager.
    */
   protected f createComponentManager() {
      return new f(this);
   }

   @Override
   public final Object generatedComponent() {
      return this.getComponentManager().generatedComponent();
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      // When the host has an activity, super.onAttach(context) has already run onAttach(Activity),
      // so these two calls find their work done; they matter only when there is no host activity.
      this.initializeContext();
      this.injectOnce();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // cloneInContext gives a new inflater bound to the context from f.c, so views inflated for
      // this fragment get that context instead of the superclass inflater's.
      return inflater.cloneInContext(f.c(inflater, this));
   }

   protected void injectOnce() {
      // The cast requires generatedComponent() to implement SettingsFragmentGeneratedInjector and
      // this instance to be a SettingsFragment; because the flag is set first, an inject that
      // throws is not retried.
      if (!this.injected) {
         this.injected = true;
         ((SettingsFragmentGeneratedInjector) this.generatedComponent()).inject((SettingsFragment)UnsafeCasts.unsafeCast(this));
      }

   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper baseContext = this.baseContext;
      boolean attachedToSameActivity;
      // Passes on the first attach, when no wrapper exists yet, or when f.d on the existing
      // wrapper returns this same activity; any other activity makes checkState fail with the
      // message below.
      if (baseContext != null && f.d(baseContext) != activity) {
         attachedToSameActivity = false;
      } else {
         attachedToSameActivity = true;
      }

      Preconditions.checkState(attachedToSameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeContext();
      this.injectOnce();
   }
}
