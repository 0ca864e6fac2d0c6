package s9;

/**
 * Casts without a compile-time check (the generated code knows the runtime type).
 */
public final class e_2 {
    private e_2() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T a(Object instance) {
        return (T) instance;
    }
}
