package r9;

import android.app.Application;

import dagger.internal.Preconditions;

/**
 * Provides the Application from the application module.
 */
public final class b_2 {
    private b_2() {
    }

    public static Application a(a_2 module) {
        return (Application) Preconditions.checkNotNull(module.context().getApplicationContext());
    }
}
