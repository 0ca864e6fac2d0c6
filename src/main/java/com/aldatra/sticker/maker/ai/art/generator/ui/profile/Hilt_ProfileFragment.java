/*
 * Base for the profile fragment that provides its Hilt component and performs member injection. On
 * attach through either overload, the host context is wrapped once into componentContext, and
 * injection runs only the first time. Afterwards getContext and onGetLayoutInflater expose that
 * wrapper. The component manager is built lazily, guarded by componentLock so concurrent first
 * calls yield one instance.
 */
package com.aldatra.sticker.maker.ai.art.generator.ui.profile;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.aldatra.sticker.maker.ai.art.generator.ui.common.base.BaseWhatsAppLauncherFragment;

import app.profile.ProfileFragmentGeneratedInjector;
import app.fragment.FragmentContextFix;

import q9.f;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ProfileFragment extends BaseWhatsAppLauncherFragment implements GeneratedComponentManager<Object> {
    /**
     * Assigned once by initContext and kept for the fragment's lifetime, so a second attach can be
     * compared against it.
     */
    private ContextWrapper componentContext;
    private boolean contextInjected;
    /**
     * volatile keeps the lock-free first read in getComponentManager from seeing a half-published
     * reference.
     */
    private volatile f componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    Hilt_ProfileFragment(int i) {
        super(i);
    }

    private void initContext() {
        // Only the first call builds the wrapper and reads the flag; later calls from onAttach or
        // getContext do nothing.
        if (this.componentContext == null) {
            this.componentContext = f.b(super.getContext(), this);
            this.contextInjected = FragmentContextFix.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Without an attached context the wrapper is only built when the flag allows it
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        // Otherwise the wrapper is created if needed and returned in place of the host context.
        initContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory is passed with this fragment to p9.a_2.b, and its result becomes the
        // factory used when none is given.
        return p9.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    public final f getComponentManager() {
        // Double-checked locking: there is no lock once the manager exists, and a re-check under
        // the lock keeps racing threads from building two.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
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
        // Cloning the inflater with the context from f.c makes the fragment's inflated views use
        // it.
        return onGetLayoutInflater.cloneInContext(f.c(onGetLayoutInflater, this));
    }

    protected void injectFragment() {
        // Setting the flag first makes both onAttach paths safe to call injectFragment, and only
        // the first reaches the component.
        if (!this.injected) {
            this.injected = true;
            ((ProfileFragmentGeneratedInjector) generatedComponent()).inject((ProfileFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Throws IllegalStateException unless no wrapper exists yet or f.d of the stored wrapper
        // is the same activity now attaching.
        Preconditions.checkState(contextWrapper == null || f.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectFragment();
    }
}
