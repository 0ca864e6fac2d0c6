package l9;

/**
 * Marks the fragment component.
 */
public interface c {
}
