package o9;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;

/**
 * Builds the component of one fragment.
 */
public interface c {
    c a(Fragment fragment);

    FragmentComponent build();
}
