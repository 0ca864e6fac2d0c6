package k9;

/**
 * The lifecycle of one view model scope: it ends when the view model is cleared.
 */
public interface c {
}
