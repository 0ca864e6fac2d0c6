package r9;

import android.content.Context;

/**
 * The application module: holds the application context that the graph hands out.
 */
public final class a_2 {
    private final Context applicationContext;

    public a_2(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    Context context() {
        return applicationContext;
    }
}
