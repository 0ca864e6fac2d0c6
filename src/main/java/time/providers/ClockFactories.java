package time.providers;

import com.google.android.datatransport.runtime.time.Clock;
import com.google.android.datatransport.runtime.time.UptimeClock;
import com.google.android.datatransport.runtime.time.WallTimeClock;

/** Creates the {@link Clock} instances handed out by the clock providers. */
public abstract class ClockFactories {
    /**
     * Each call returns a new clock. Nothing is cached here.
     */
    static Clock createSystemClock() {
        return new WallTimeClock();
    }

    static Clock createAltClock() {
        return new UptimeClock();
    }
}
