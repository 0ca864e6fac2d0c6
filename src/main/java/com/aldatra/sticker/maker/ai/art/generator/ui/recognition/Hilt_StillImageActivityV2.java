/*
 * Base for the V2 still image activity with the same flow as the first version. It creates the
 * Hilt component manager lazily, injects members once when the context becomes available, and,
 * only when the application is a component manager, keeps a retained helper from onCreate whose
 * a() runs in onDestroy.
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

public abstract class Hilt_StillImageActivityV2 extends AppCompatActivity implements GeneratedComponentManager<Object> {
    /**
     * Lazily created and published through volatile, with componentLock making concurrent first
     * calls produce one manager.
     */
    private volatile q9.a_2 componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;
    private g_2 retainedHelper;

    public final q9.a_2 getComponentManager() {
        // The outer check avoids the lock after creation, and the inner one prevents a duplicate
        // when two threads race past the outer check.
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
        // The flag flips before injecting, so repeated context callbacks do not inject twice.
        if (!this.injected) {
            this.injected = true;
            ((StillImageActivityV2Injector) generatedComponent()).inject((StillImageActivityV2) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // This activity and the platform default factory go to p9.a_2.a, whose result becomes the
        // default factory for view models.
        return p9.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Called after super.onCreate. getComponentManager builds the manager here if injection
        // has not already created it.
        setupRetainedHelper();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null unless the application is a GeneratedComponentManager, because the helper is only assigned in
        // setupRetainedHelper under that check.
        if (this.retainedHelper != null) {
            this.retainedHelper.a();
        }
    }

    Hilt_StillImageActivityV2() {
        registerContextListener();
    }

    /**
     * Either constructor registers the context listener, and this one hands the int to
     * AppCompatActivity as its content layout id.
     */
    Hilt_StillImageActivityV2(int i) {
        super(i);
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_StillImageActivityV2.this.injectActivity();
            }
        });
    }

    // Passes the view model creation extras to the retained helper when it asks for them
    private void setupRetainedHelper() {
        if (getApplication() instanceof GeneratedComponentManager) {
            g_2 helper = getComponentManager().b();
            // Stored regardless of b(), so onDestroy still calls a() whenever the application
            // check passed.
            this.retainedHelper = helper;
            if (helper.b()) {
                this.retainedHelper.c(getDefaultViewModelCreationExtras());
            }
        }
    }
}
