package p9;

import java.util.Map;

/**
 * Creates the factory maker of an activity component.
 */
public final class b_2 {
    private b_2() {
    }

    public static a_2.c a(Map keys, o9.d componentBuilder) {
        return new a_2.c(keys, componentBuilder);
    }
}
