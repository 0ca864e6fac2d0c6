package s9;

/**
 * Marks a generated component.
 */
public interface a_2 {
}
