package o9;

import dagger.hilt.android.components.ActivityRetainedComponent;

/**
 * Builds the activity-retained component around the holder of its saved state.
 */
public interface b_2 {
    b_2 a(q9.g_2 savedStateHandleHolder);

    ActivityRetainedComponent build();
}
