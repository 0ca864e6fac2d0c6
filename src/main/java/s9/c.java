package s9;

/**
 * An Android class (application, activity, fragment) that holds the manager of its component.
 */
public interface c extends b_2 {
}
