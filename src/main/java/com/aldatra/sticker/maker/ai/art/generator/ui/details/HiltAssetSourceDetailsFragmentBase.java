/*
 * Supplies Hilt injection for AssetSourceDetailsFragment. On attach it caches a context wrapper
 * and asks the lazily built component to inject the fragment exactly once. getContext returns that
 * cached wrapper, while the layout inflater and the ViewModel factory are passed through the f and
 * p9.a_2 helpers. The component manager is created once under a lock and is shared by
 * generatedComponent and injectFragment.
 */
package com.aldatra.sticker.maker.ai.art.generator.ui.details;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.aldatra.sticker.maker.ai.art.generator.ui.common.base.BaseWhatsAppLauncherFragment;

import app.asset.args.AssetSourceDetailsFragmentGeneratedInjector;
import app.fragment.FragmentContextFix;

import q9.f;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltAssetSourceDetailsFragmentBase extends BaseWhatsAppLauncherFragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that the unlocked read in getComponentManager sees a fully assigned manager
     * built on another thread.
     */
    private volatile f componentManager;
    private final Object componentLock = new Object();
    private ContextWrapper contextWrapper;
    private boolean injected = false;
    /**
     * This holds the FragmentContextFix result for the first attached context. When it is true,
     * getContext keeps returning the wrapper even after super.getContext() becomes null.
     */
    private boolean hasRetainedContext;
    HiltAssetSourceDetailsFragmentBase(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Only the first call made while the wrapper is null sets the wrapper and the flag. Later
     * attaches keep those original values.
     */
    private void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = f.b(super.getContext(), this);
            hasRetainedContext = FragmentContextFix.isGetContextFixDisabled(super.getContext());
        }
    }

    public final f getComponentManager() {
        // Double-checked locking: the outer check skips the lock once the manager exists. The
        // inner check stops two threads that both saw null from each building a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates the component manager. This can be overridden to return a different
     * manager.
     */
    protected f createComponentManager() {
        return new f(this);
    }

    protected void injectFragment() {
        // The flag is set before inject runs, so a second onAttach overload or a re-entrant call
        // does not inject again, and a failed inject is not retried.
        if (!injected) {
            injected = true;
            ((AssetSourceDetailsFragmentGeneratedInjector) generatedComponent()).inject((AssetSourceDetailsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Returns null while detached unless the retained flag is set; otherwise the wrapper is
        // created on demand and returned.
        if (super.getContext() == null && !hasRetainedContext) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return p9.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning with the f.c context makes views inflated through this fragment use that context
        // instead of the inflater's own.
        return inflater.cloneInContext(f.c(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Rejects a re-attach to a different activity than the one behind the cached wrapper. The
        // first attach passes because the wrapper is still null.
        Preconditions.checkState(
                contextWrapper == null
                        || f.d(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContextWrapper();
        // Both onAttach overloads can run during one attach; initContextWrapper and the injected
        // flag turn the repeated steps into no-ops.
        injectFragment();
    }
}
