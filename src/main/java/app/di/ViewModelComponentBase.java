package app.di;

import java.util.Map;

/**
 * Base type of the view model component: the providers of the injectable view models, keyed by
 * the view models' class names, and the assisted factories (none in this app).
 */
public abstract class ViewModelComponentBase implements s9.a_2 {
    public abstract Map a();

    public abstract Map b();
}
