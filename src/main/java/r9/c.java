package r9;

import android.content.Context;

import dagger.internal.Preconditions;

/**
 * Provides the application Context from the application module.
 */
public final class c {
    private c() {
    }

    public static Context a(a_2 module) {
        return Preconditions.checkNotNull(module.context());
    }
}
