package t9;

/**
 * Supplies one binding of the graph; each call of {@link #get()} returns it.
 */
public interface d<T> {
    T get();
}
