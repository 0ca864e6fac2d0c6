package o9;

import androidx.lifecycle.SavedStateHandle;

import app.di.ViewModelComponentBase;

import dagger.hilt.android.ViewModelLifecycle;

/**
 * Builds the component of one view model, around its SavedStateHandle and lifecycle.
 */
public interface d {
    d b(SavedStateHandle handle);

    d a(ViewModelLifecycle viewModelLifecycle);

    ViewModelComponentBase build();
}
