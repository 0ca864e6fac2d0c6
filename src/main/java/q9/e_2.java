package q9;

/**
 * Creates the application's component.
 */
public interface e_2 {
    Object get();
}
