/*
 * Base for the still image activity. It owns a lazily built Hilt component manager and injects the
 * activity's members once its context is available. For applications that are component managers,
 * it also takes a retained helper in onCreate and calls that helper's a() in onDestroy.
 */
package com.aldatra.sticker.maker.ai.art.generator.ui.recognition;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import q9.g_2;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_StillImageActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    /**
     * volatile together with componentLock gives double-checked lazy creation, so concurrent
     * callers share one instance.
     */
    private volatile q9.a_2 componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;
    private g_2 retainedHelper;

    public final q9.a_2 getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected q9.a_2 createComponentManager() {
        return new q9.a_2(this);
    }

    protected void injectActivity() {
        // The flag is set first, so only the first call reaches the component, and later listener
        // calls return at once.
        if (!this.injected) {
            this.injected = true;
            ((StillImageActivityInjector) generatedComponent()).inject((StillImageActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The platform default factory goes with this activity to p9.a_2.a, and the result is used
        // when no factory is given explicitly.
        return p9.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // setupRetainedHelper runs after super.onCreate. If the component manager does not exist
        // yet, getComponentManager creates it there.
        super.onCreate(bundle);
        setupRetainedHelper();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stays null unless the application is a GeneratedComponentManager, since setupRetainedHelper assigns it
        // only in that case.
        if (this.retainedHelper != null) {
            this.retainedHelper.a();
        }
    }

    /**
     * Both constructors register the listener, so injection happens whichever one builds the
     * activity. The int form passes AppCompatActivity its content layout id.
     */
    Hilt_StillImageActivity() {
        registerContextListener();
    }

    Hilt_StillImageActivity(int i) {
        super(i);
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_StillImageActivity.this.injectActivity();
            }
        });
    }

    // Passes the view model creation extras to the retained helper when it asks for them
    private void setupRetainedHelper() {
        if (getApplication() instanceof GeneratedComponentManager) {
            // The helper is stored before the check, so onDestroy calls a() on it even when b()
            // returned false.
            g_2 helper = getComponentManager().b();
            this.retainedHelper = helper;
            if (helper.b()) {
                this.retainedHelper.c(getDefaultViewModelCreationExtras());
            }
        }
    }
}
