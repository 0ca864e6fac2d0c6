/*
 * Starts dependency injection for the application. Hilt's ApplicationComponentManager holds a
 * component that the supplier builds as a DaggerAppComponent around this application, and
 * generatedComponent() exposes it. onCreate injects the application through that component at most
 * once.
 */
package app.di;

import androidx.multidex.MultiDexApplication;

import com.aldatra.sticker.maker.ai.art.generator.StickerArtGenerationApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class ComponentApplication extends MultiDexApplication implements GeneratedComponentManager<Object> {

    /**
     * Guards inject() so that repeated calls, from onCreate or from a subclass, reach the
     * component only the first time.
     */
    private boolean injected = false;

    /**
     * The supplier builds the component around a new ApplicationContextModule wrapping this application.
     */
    private final ApplicationComponentManager componentHolder = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return DaggerAppComponent.builder()
                    .applicationModule(new ApplicationContextModule(ComponentApplication.this))
                    .build();
        }
    });

    public final ApplicationComponentManager getComponentHolder() {
        return componentHolder;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentHolder().generatedComponent();
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((ApplicationInjector) generatedComponent()).inject((StickerArtGenerationApplication) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onCreate() {
        // Injection runs before super.onCreate(), so a subclass that calls super.onCreate() first
        // already sees injection done when its own code continues.
        inject();
        super.onCreate();
    }
}
