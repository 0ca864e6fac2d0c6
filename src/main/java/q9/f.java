/*
 * Builds one fragment's component from its host activity's component and caches it, with the same
 * double-checked lazy creation as the activity manager. b and c wrap a base context, or an
 * inflater's context, in a FragmentContextWrapper. That wrapper hands out its own clone of the
 * LayoutInflater. d walks wrapped contexts down to the Activity underneath.
 */
package q9;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Holds the component of one fragment, built on first use from its activity's component, and
 * wraps the fragment's context so that views inflated in it belong to the fragment.
 */
public class f implements GeneratedComponentManager<Object> {
    /** Implemented by the activity component. */
    public interface a_2 {
        FragmentComponentBuilder i();
    }

    /**
     * Volatile, so the unlocked null check in generatedComponent never sees a component that is
     * only partly built.
     */
    private volatile Object component;
    private final Object componentLock = new Object();
    private final Fragment fragment;

    public f(Fragment fragment) {
        this.fragment = fragment;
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

    private Object createComponent() {
        // getHost is null while the fragment is not attached, so this check reports a clear
        // IllegalStateException instead of failing later at the cast.
        Preconditions.checkState(fragment.getHost() != null, "Injected fragments must be attached before creating the component.");
        Preconditions.checkState(fragment.getHost() instanceof GeneratedComponentManager,
                "Injected fragments must be attached to an injected activity. Found: " + fragment.getHost().getClass());
        // The host's component must implement a_2; its FragmentComponentBuilder binds this
        // fragment and then builds.
        return ((a_2) ((GeneratedComponentManager<?>) fragment.getHost()).generatedComponent()).i().fragment(fragment).build();
    }

    public static ContextWrapper b(Context base, Fragment fragment) {
        return new FragmentContextWrapper(base);
    }

    public static ContextWrapper c(LayoutInflater baseInflater, Fragment fragment) {
        return new FragmentContextWrapper(baseInflater.getContext());
    }

    /**
     * Unwraps base contexts until it reaches an Activity or a context that is not a wrapper. A
     * null context returns null, and a chain ending in a non-Activity context makes the cast throw
     * ClassCastException.
     */
    public static Activity d(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }

    static final class FragmentContextWrapper extends ContextWrapper {
        /**
         * Cloned on the first request and reused afterwards.
         */
        private LayoutInflater inflater;

        FragmentContextWrapper(Context base) {
            super(base);
        }

        @Override
        public Object getSystemService(String name) {
            // Every service other than the layout inflater comes straight from the base context.
            if (!LAYOUT_INFLATER_SERVICE.equals(name)) {
                return getBaseContext().getSystemService(name);
            }
            if (inflater == null) {
                // cloneInContext makes views inflated through this inflater get the wrapper, not
                // the base, as their context.
                inflater = ((LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE)).cloneInContext(this);
            }
            return inflater;
        }
    }
}
