/*
 * Builds one activity's Hilt component lazily and caches it, using double-checked locking in
 * generatedComponent. createComponent gets the activity-retained component through a b_2, asks it
 * for an ActivityComponentBuilder, binds the activity and builds. b() returns the g_2 that the
 * same b_2 keeps, so that holder lives as long as the retained component does.
 */
package q9;

import android.app.Activity;

import androidx.activity.ComponentActivity;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Holds the component of one activity, built on first use from the activity-retained component.
 */
public class a_2 implements GeneratedComponentManager<Object> {
    /** Implemented by the activity-retained component. */
    public interface a_3 {
        ActivityComponentBuilder a();
    }

    /**
     * Volatile, so a thread that skips the lock never sees a reference to a component that is only
     * partly built.
     */
    private volatile Object component;
    private final Object componentLock = new Object();
    protected final Activity activity;
    private final b_2 activityRetainedComponentManager;

    public a_2(Activity activity) {
        this.activity = activity;
        // The cast throws ClassCastException for any activity that is not a ComponentActivity.
        this.activityRetainedComponentManager = new b_2((ComponentActivity) activity);
    }

    @Override
    public Object generatedComponent() {
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    component = createComponent();
                }
            }
        }
        return component;
    }

    protected Object createComponent() {
        // checkState fails with IllegalStateException before anything is built when the
        // application does not provide generated components.
        Preconditions.checkState(activity.getApplication() instanceof GeneratedComponentManager,
                "Injected activities must belong to the app's Application. Found: " + activity.getApplication().getClass());
        return ((a_3) activityRetainedComponentManager.generatedComponent()).a().activity(activity).build();
    }

    public final g_2 b() {
        return activityRetainedComponentManager.a();
    }
}
