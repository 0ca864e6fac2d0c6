/*
 * Makes a sticker-pack fragment injectable. Each onAttach overload first builds the wrapped
 * context and then injects the fragment once, using the component from generatedComponent(). The
 * component manager is created on first use under componentLock and then reused. getContext, the
 * view-model factory and the layout inflater are overridden so callers get values from the wrapper
 * or helpers. onAttach(Activity) also refuses to attach to an activity other than the one the
 * wrapper was built for.
 */
package com.aldatra.sticker.maker.ai.art.generator.ui.stickerpack;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.aldatra.sticker.maker.ai.art.generator.ui.common.base.BaseWhatsAppLauncherFragment;

import q9.f;

import app.stickerpack.StickerPackFragmentGeneratedInjector;
import app.fragment.FragmentContextFix;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltStickerPackFragment extends BaseWhatsAppLauncherFragment implements GeneratedComponentManager<Object> {
   /**
    * Created once from the parent context and then kept; getContext hands this out instead of the
    * parent's context.
    */
   private ContextWrapper baseContext;
   /**
    * Copied from FragmentContextFix.isGetContextFixDisabled at the same moment baseContext is
    * built.
    */
   private boolean contextReady;
   private volatile f componentManager;
   private final Object componentLock;
   /**
    * Flipped before the inject call so the two onAttach paths inject only once.
    */
   private boolean injected;

   HiltStickerPackFragment(int contentLayoutId) {
      super(contentLayoutId);
      this.componentLock = new Object();
      this.injected = false;
   }

   private void initializeContext() {
      // The null check makes f.b and the fix lookup run once per instance, even though both
      // onAttach overloads call this method.
      if (this.baseContext == null) {
         this.baseContext = f.b(super.getContext(), this);
         this.contextReady = FragmentContextFix.isGetContextFixDisabled(super.getContext());
      }
   }

   public final f getComponentManager() {
      // Only the first caller, or threads racing it, take the lock; the inner check keeps
      // createComponentManager to a single call.
      if (this.componentManager == null) {
         synchronized(this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }

   protected f createComponentManager() {
      return new f(this);
   }

   protected void inject() {
      // The cast needs generatedComponent() to implement StickerPackFragmentGeneratedInjector and
      // this instance to be a StickerPackFragment.
      if (!this.injected) {
         this.injected = true;
         ((StickerPackFragmentGeneratedInjector)this.generatedComponent()).inject((StickerPackFragment)UnsafeCasts.unsafeCast(this));
      }

   }

   @Override
   public Context getContext() {
      // Example: before attach, the parent context is null and contextReady is still false, so
      // null comes back; after an attach that set contextReady to true, the wrapper keeps coming
      // back even once the parent context is null again.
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

   @Override
   public final Object generatedComponent() {
      return this.getComponentManager().generatedComponent();
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      // If the host has an activity, super.onAttach(context) already ran onAttach(Activity), so
      // these calls are no-ops on that path.
      this.initializeContext();
      this.inject();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Rebinds the inflater to the context from f.c, so this fragment's views are inflated with
      // it rather than with the superclass inflater's context.
      return inflater.cloneInContext(f.c(inflater, this));
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper baseContext = this.baseContext;
      boolean attachedToSameActivity;
      // First attach passes because no wrapper exists yet; a later attach passes only if f.d on
      // the wrapper returns this same activity.
      if (baseContext != null && f.d(baseContext) != activity) {
         attachedToSameActivity = false;
      } else {
         attachedToSameActivity = true;
      }

      Preconditions.checkState(attachedToSameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeContext();
      this.inject();
   }
}
