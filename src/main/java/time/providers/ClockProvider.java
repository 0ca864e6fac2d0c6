package time.providers;

import com.google.android.datatransport.runtime.time.Clock;
import com.google.android.datatransport.runtime.time.WallTimeClock;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/** Implementation of {@link Provider} for {@link Clock} backed by {@link WallTimeClock}. */
public final class ClockProvider implements Provider<Clock> {

    /**
     * The holder class is initialised on first call, so the single instance is created lazily and
     * only once.
     */
    public static ClockProvider getInstance() {
        return ClockProviderHolder.instance;
    }

    /**
     * Builds a new WallTimeClock on every call, so clocks are never shared.
     */
    public static Clock getClock() {
        return Preconditions.checkNotNull(
                time.providers.ClockFactories.createSystemClock());
    }

    @Override
    public Clock get() {
        return getClock();
    }

    private static abstract class ClockProviderHolder {
        private static final ClockProvider instance = new ClockProvider();
    }
}
