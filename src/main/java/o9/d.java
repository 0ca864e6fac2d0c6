package o9;

import androidx.lifecycle.SavedStateHandle;

import app.di.ViewModelComponentBase;

/**
 * Builds the component of one view model, around its SavedStateHandle and lifecycle.
 */
public interface d {
    d b(SavedStateHandle handle);

    d a(k9.c viewModelLifecycle);

    ViewModelComponentBase build();
}
