package time.providers;

import com.google.android.datatransport.runtime.time.Clock;

/** Implements {@link Clock} based on {@link System#currentTimeMillis()}. */
public class SystemClock2 implements Clock {
    @Override
    public long getTime() {
        // This is wall-clock time, which jumps if the device clock changes, so it is unsuitable
        // for timing intervals.
        return System.currentTimeMillis();
    }
}
