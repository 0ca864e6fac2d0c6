package r9;

import android.app.Application;

/**
 * Provides the Application from the application module.
 */
public final class b_2 {
    private b_2() {
    }

    public static Application a(a_2 module) {
        return (Application) t9.c.b(module.context().getApplicationContext());
    }
}
