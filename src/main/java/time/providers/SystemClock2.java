package time.providers;

/** Implements {@link Clock} based on {@link System#currentTimeMillis()}. */
public class SystemClock2 implements Clock {
    @Override
    public long millis() {
        // This is wall-clock time, which jumps if the device clock changes, so it is unsuitable
        // for timing intervals.
        return System.currentTimeMillis();
    }
}
