package o9;

import android.app.Activity;

/**
 * Builds the component of one activity.
 */
public interface a_2 {
    a_2 a(Activity activity);

    l9.a_2 build();
}
