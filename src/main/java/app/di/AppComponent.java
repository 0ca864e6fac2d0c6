package app.di;

import java.util.Set;

import app.fragment.FragmentContextFix;
import app.module.DatabaseModule;

import dagger.hilt.internal.GeneratedComponent;

/**
 * The application component: injects the application, serves the database to the content
 * provider, the fragment context flags, and the builder of each activity-retained scope.
 */
public abstract class AppComponent implements ApplicationInjector, DatabaseModule.DatabaseEntryPoint,
        FragmentContextFix.DisabledFlags, q9.b_2.a_3, GeneratedComponent {

    /** The bound fragment-context flags. */
    public abstract Set a();

    @Override
    public Set<Boolean> getFlags() {
        return a();
    }
}
