package t9;

import java.util.Collections;
import java.util.Map;

/**
 * Map keyed by class names (view model keys): the generated graph keys its view models by the
 * names of their classes, so a class is looked up with its name.
 */
public final class b_2 {
    private b_2() {
    }

    public static <V> Map<String, V> b(Map<String, V> delegate) {
        return Collections.unmodifiableMap(delegate);
    }
}
