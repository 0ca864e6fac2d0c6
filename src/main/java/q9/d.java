package q9;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Holds the application's component, created once from the supplier on first use.
 */
public final class d implements GeneratedComponentManager<Object> {
    private volatile Object component;
    private final Object componentLock = new Object();
    private final e_2 componentCreator;

    public d(e_2 componentCreator) {
        this.componentCreator = componentCreator;
    }

    @Override
    public Object generatedComponent() {
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    component = componentCreator.get();
                }
            }
        }
        return component;
    }
}
