package t9;

/**
 * Wraps a provider so that the binding is created on the first get() and then reused, without
 * locking (a binding that tolerates being created twice under a race).
 */
public final class f<T> implements d<T> {
    private static final Object UNINITIALIZED = new Object();

    private volatile d<T> provider;
    private volatile Object instance = UNINITIALIZED;

    private f(d<T> provider) {
        this.provider = provider;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
        Object result = instance;
        if (result == UNINITIALIZED) {
            d<T> source = provider;
            if (source == null) {
                result = instance;
            } else {
                result = source.get();
                instance = result;
                provider = null;
            }
        }
        return (T) result;
    }

    public static <T> d<T> a(d<T> delegate) {
        c.b(delegate);
        return delegate instanceof f || delegate instanceof a_2 ? delegate : new f<>(delegate);
    }
}
