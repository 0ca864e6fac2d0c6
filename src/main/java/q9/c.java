package q9;

/**
 * Provides the lifecycle of a new activity-retained scope.
 */
public final class c {
    private c() {
    }

    public static k9.a_2 a() {
        return new k9.a_2() {
        };
    }
}
