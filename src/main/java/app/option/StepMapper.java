/*
 * Maps raw numbers back to option enums: an int to a Step and a float speed to a Tempo.
 */
package app.option;

import org.jetbrains.annotations.NotNull;

public final class StepMapper {

    @NotNull
    public static final Step fromValue(int value) {
        // Only 0, 2 and 5 match exactly; any other int, such as 3 or -1, falls through to TEN.
        switch (value) {
            case 0: return Step.ZERO;
            case 2: return Step.TWO;
            case 5: return Step.FIVE;
            default: return Step.TEN;
        }
    }

    @NotNull
    public static final Tempo fromSpeed(float speed) {
        // The bounds are exclusive: 3.75 gives MODERATE and 6.0 gives FAST. NaN fails both
        // comparisons, so it gives FAST.
        if (speed < 3.75f) {
            return Tempo.SLOW;
        } else if (speed < 6.0f) {
            return Tempo.MODERATE;
        } else {
            return Tempo.FAST;
        }
    }
}
