package l9;

/**
 * Marks the activity-retained component.
 */
public interface b_2 {
}
