package t9;

/**
 * Wraps a provider so that the binding is created once, on the first get(), and then shared
 * (double-checked locking).
 */
public final class a_2<T> implements d<T> {
    private static final Object UNINITIALIZED = new Object();

    private volatile d<T> provider;
    private volatile Object instance = UNINITIALIZED;

    private a_2(d<T> provider) {
        this.provider = provider;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    result = provider.get();
                    instance = result;
                    provider = null;
                }
            }
        }
        return (T) result;
    }

    public static <T> d<T> b(d<T> delegate) {
        c.b(delegate);
        return delegate instanceof a_2 ? delegate : new a_2<>(delegate);
    }
}
