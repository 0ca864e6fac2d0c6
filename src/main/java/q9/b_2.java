/*
 * Keeps an activity's retained component and its g_2 holder in one view model inside the
 * activity's ViewModelStore. generatedComponent and a() both go through retained(). The factory
 * runs only while the store has no RetainedComponentViewModel. It then builds the component from
 * the application's component through d().a(holder).build(), passing a new g_2 that wraps the
 * creation extras.
 */
package q9;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Holds the activity-retained component in a view model of the activity, so that it survives
 * configuration changes.
 */
public final class b_2 implements GeneratedComponentManager<Object> {
    /** Implemented by the application component. */
    public interface a_3 {
        o9.b_2 d();
    }

    /** Implemented by the activity-retained component. */
    public interface d {
        ActivityRetainedLifecycle b();
    }

    static final class RetainedComponentViewModel extends ViewModel {
        final Object component;
        final g_2 savedStateHandleHolder;

        RetainedComponentViewModel(Object component, g_2 savedStateHandleHolder) {
            this.component = component;
            this.savedStateHandleHolder = savedStateHandleHolder;
        }
    }

    private final ComponentActivity activity;

    public b_2(ComponentActivity activity) {
        this.activity = activity;
    }

    /**
     * A new provider is made on every call, but ViewModelProvider.get returns the stored instance
     * when one exists, so the component is built at most once per store.
     */
    private RetainedComponentViewModel retained() {
        ViewModelProvider.Factory factory = new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
                g_2 holder = new g_2(extras);
                // Both casts throw ClassCastException unless the application implements
                // GeneratedComponentManager and its component implements a_3.
                Object component = ((a_3) ((GeneratedComponentManager<?>) activity.getApplication()).generatedComponent()).d().a(holder).build();
                return modelClass.cast(new RetainedComponentViewModel(component, holder));
            }
        };
        // Passing the default creation extras lets the factory put the activity's extras into the
        // holder.
        return new ViewModelProvider(activity.getViewModelStore(), factory,
                activity.getDefaultViewModelCreationExtras()).get(RetainedComponentViewModel.class);
    }

    @Override
    public Object generatedComponent() {
        return retained().component;
    }

    public g_2 a() {
        return retained().savedStateHandleHolder;
    }
}
