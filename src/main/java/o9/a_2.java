package o9;

import android.app.Activity;

import dagger.hilt.android.components.ActivityComponent;

/**
 * Builds the component of one activity.
 */
public interface a_2 {
    a_2 a(Activity activity);

    ActivityComponent build();
}
