package l9;

/**
 * Marks the activity component.
 */
public interface a_2 {
}
