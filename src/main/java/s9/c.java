package s9;

/**
 * Holder of a generated component (Hilt's GeneratedComponentManager): n() returns the component.
 */
public interface c {
    Object n();
}
