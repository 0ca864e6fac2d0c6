package r9;

import android.content.Context;

/**
 * Provides the application Context from the application module.
 */
public final class c {
    private c() {
    }

    public static Context a(a_2 module) {
        return t9.c.b(module.context());
    }
}
