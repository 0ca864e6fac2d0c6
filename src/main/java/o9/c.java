package o9;

import androidx.fragment.app.Fragment;

/**
 * Builds the component of one fragment.
 */
public interface c {
    c a(Fragment fragment);

    l9.c build();
}
