/*
 * Converts a duration to seconds by dividing h_2.I's result by 1000.0, so 2500 gives 2.5.
 */
package durations;

import kotlin.time.h_2;

public final class TimeUtils {
    public static final double toSeconds(long duration) {
        return h_2.I(duration) / 1000.0d;
    }
}
