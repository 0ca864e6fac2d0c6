package app.di;

import androidx.multidex.MultiDexApplication;

import com.aldatra.sticker.maker.ai.art.generator.StickerArtGenerationApplication;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Holds the application-wide component and injects the application once, before the superclass's
 * onCreate runs.
 */
public abstract class ComponentApplication extends MultiDexApplication implements GeneratedComponentManager<Object> {

    private boolean injected = false;

    /**
     * The supplier builds the component around a new r9.a_2 wrapping this application.
     */
    private final q9.d componentHolder = new q9.d(new q9.e_2() {
        @Override
        public Object get() {
            return DaggerAppComponent.builder()
                    .applicationModule(new r9.a_2(ComponentApplication.this))
                    .build();
        }
    });

    public final q9.d getComponentHolder() {
        return componentHolder;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentHolder().generatedComponent();
    }

    /**
     * The flag stops a second call from injecting again.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((ApplicationInjector) generatedComponent()).inject((StickerArtGenerationApplication) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onCreate() {
        inject();
        super.onCreate();
    }
}
