package time.signal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import j$.time.Duration;

import ticks.Ticks;

/**
 * Signal for calculating a time instant of.
 */
public interface TimeSignal {
    /**
     * Compute a time instant at the moment this method gets called.
     *
     * @return Computed instant value, or {@code null} if the calculation could not be made.
     *
     * @see #computeInstantWithTicks(Ticks)
     */
    @Nullable
    ComputedInstant computeInstant();

    /**
     * Compute a time instant at a specific moment represented by the ticks supplied.
     *
     * @return Computed instant value, or {@code null} if the calculation could not be made.
     *
     * @see #computeInstant()
     */
    @Nullable
    ComputedInstant computeInstantWithTicks(@NonNull Ticks ticks);

    /**
     * Callable only on API 26 and up; getUnixMillis has no such restriction.
     */
    @NonNull
    @RequiresApi(api = 26)
    Duration getDuration();

    long getUnixMillis();

    /**
     * Never null, unlike the two compute methods, which return null when no instant can be
     * calculated.
     */
    @NonNull
    Ticks getTicks();
}
