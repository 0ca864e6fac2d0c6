package s9;

/**
 * Owns a generated component: {@link #n()} returns it, creating it on first use.
 */
public interface b_2 {
    Object n();
}
