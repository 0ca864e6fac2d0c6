package app.di;

import java.util.Map;

import dagger.hilt.internal.GeneratedComponent;

/**
 * Base type of the view model component: the providers of the injectable view models, keyed by
 * the view models' class names, and the assisted factories (none in this app).
 */
public abstract class ViewModelComponentBase implements GeneratedComponent {
    public abstract Map a();

    public abstract Map b();
}
