package s9;

/**
 * State checks of the injection bases.
 */
public final class d {
    private d() {
    }

    public static void c(boolean expression, String errorMessage) {
        if (!expression) {
            throw new IllegalStateException(errorMessage);
        }
    }
}
