/*
 * Base for the premium pack fragment that supplies its Hilt component and injects its members.
 * Either onAttach overload stores a wrapper of the host context in componentContext and then
 * injects at most once. getContext and the layout inflater both hand out that wrapper. The
 * component manager is created lazily through double-checked locking on componentLock.
 */
package com.aldatra.sticker.maker.ai.art.generator.ui.premium;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ui.base.BaseFragment;

import app.premium.PremiumPackFragmentGeneratedInjector;
import app.fragment.FragmentContextFix;

import q9.f;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PremiumPackFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Set once by initContext and never reset, which is why a later attach to a different activity
     * is rejected.
     */
    private ContextWrapper componentContext;
    private boolean contextInjected;
    /**
     * volatile, so a reference written inside the synchronized block is fully visible to threads
     * that read it without taking the lock.
     */
    private volatile f componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    Hilt_PremiumPackFragment(int layoutId) {
        super(layoutId);
    }

    private void initContext() {
        // The null check makes repeated calls from both onAttach paths and getContext harmless.
        if (componentContext == null) {
            componentContext = f.b(super.getContext(), this);
            contextInjected = FragmentContextFix.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Without an attached context the wrapper is only built when the flag allows it
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        // Past the check, the wrapper is built on demand, so callers get componentContext rather
        // than the host context.
        initContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return p9.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    public final f getComponentManager() {
        // The first check skips locking once the manager exists. The second check, under the lock,
        // stops two threads that both saw null from creating two managers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected f createComponentManager() {
        return new f(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views receive the context f.c returns, because the inflater is cloned with it.
        return onGetLayoutInflater.cloneInContext(f.c(onGetLayoutInflater, this));
    }

    protected void injectFragment() {
        if (!injected) {
            injected = true;
            ((PremiumPackFragmentGeneratedInjector) generatedComponent()).inject((PremiumPackFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // Passes if nothing was attached before, or if f.d of the existing wrapper is this same
        // activity. Attaching to another activity throws IllegalStateException with this message.
        Preconditions.checkState(contextWrapper == null || f.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectFragment();
    }
}
