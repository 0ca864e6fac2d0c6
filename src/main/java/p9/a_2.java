package p9;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.internal.Provider;

import java.util.Map;

import app.di.ViewModelComponentBase;

/**
 * The default view model factories of injected activities and fragments: a view model listed in
 * the graph's key map is built by its component, any other one by the delegate factory.
 */
public final class a_2 {
    private a_2() {
    }

    /** Implemented by the activity component. */
    public interface a_3 {
        c a();
    }

    /** Implemented by the fragment component. */
    public interface b_2 {
        c a();
    }

    public static ViewModelProvider.Factory a(ComponentActivity activity, ViewModelProvider.Factory delegate) {
        return ((a_3) ((GeneratedComponentManager<?>) activity).generatedComponent()).a().a(delegate);
    }

    public static ViewModelProvider.Factory b(Fragment fragment, ViewModelProvider.Factory delegate) {
        return ((b_2) ((GeneratedComponentManager<?>) fragment).generatedComponent()).a().a(delegate);
    }

    /**
     * Makes the factory over the key map (view model class names) and the view model component
     * builder.
     */
    public static final class c {
        private final Map keys;
        private final o9.d componentBuilder;

        c(Map keys, o9.d componentBuilder) {
            this.keys = keys;
            this.componentBuilder = componentBuilder;
        }

        ViewModelProvider.Factory a(final ViewModelProvider.Factory delegate) {
            return new ViewModelProvider.Factory() {
                @Override
                public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
                    if (!keys.containsKey(modelClass.getName())) {
                        return delegate.create(modelClass, extras);
                    }
                    ViewModelComponentBase component = componentBuilder
                            .b(SavedStateHandleSupport.createSavedStateHandle(extras))
                            .a(new RetainedLifecycleImpl())
                            .build();
                    Provider provider = (Provider) component.a().get(modelClass.getName());
                    if (provider == null) {
                        throw new IllegalStateException("Expected the view model " + modelClass.getName()
                                + " to be provided by the view model component.");
                    }
                    return modelClass.cast(provider.get());
                }

                @Override
                public <T extends ViewModel> T create(Class<T> modelClass) {
                    return delegate.create(modelClass);
                }
            };
        }
    }
}
