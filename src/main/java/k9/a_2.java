package k9;

/**
 * The lifecycle of the activity-retained scope: it lives as long as the activity's view model
 * store, across configuration changes.
 */
public interface a_2 {
}
