/*
 * Base for the main activity that runs Hilt member injection at most once, when the activity's
 * context becomes available rather than at construction.
 */
package com.aldatra.sticker.maker.ai.art.generator.ui.main;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.aldatra.sticker.maker.ai.art.generator.base.activities.BaseActivity;

import app.main.MainActivityInjector;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MainActivity extends BaseActivity {
    private boolean injected = false;

    @Override
    protected void injectActivity() {
        // The flag is set before injecting, so repeated context callbacks or direct calls do
        // nothing after the first.
        if (!this.injected) {
            this.injected = true;
            ((MainActivityInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((MainActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * The int goes to BaseActivity unchanged, and registering the listener here means every
     * instance injects.
     */
    Hilt_MainActivity(int i) {
        super(i);
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_MainActivity.this.injectActivity();
            }
        });
    }
}
