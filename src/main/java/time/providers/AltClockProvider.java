/*
 * Supplies Clock instances through one lazily created provider: getInstance returns the shared
 * provider, and each get call builds a fresh UptimeClock via ClockFactories.
 */
package time.providers;

import com.google.android.datatransport.runtime.time.Clock;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/** Implementation of {@link Provider} for {@link Clock} backed by {@link AltClock}. */
public final class AltClockProvider implements Provider<Clock> {

    public static AltClockProvider getInstance() {
        return AltClockProviderHolder.instance;
    }

    public static Clock getClock() {
        return Preconditions.checkNotNull(
                time.providers.ClockFactories.createAltClock());
    }

    @Override
    public Clock get() {
        return getClock();
    }

    private static abstract class AltClockProviderHolder {
        /**
         * Created when the holder class is first used, on the first getInstance call, and class
         * initialization keeps it to a single instance.
         */
        private static final AltClockProvider instance = new AltClockProvider();
    }
}
