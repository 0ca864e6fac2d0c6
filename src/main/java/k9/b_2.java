package k9;

import android.content.Context;

/**
 * Entry-point access from the application (Hilt's EntryPointAccessors.fromApplication).
 */
public final class b_2 {

    private b_2() {
    }

    /**
     * Casts the application's component to the entry point; the application context must hold a
     * generated component (s9.c).
     */
    public static <T> T a(Context context, Class<T> entryPoint) {
        return entryPoint.cast(((s9.c) context.getApplicationContext()).n());
    }
}
