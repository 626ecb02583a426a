/*
 * Provides linear interpolation helpers through one shared instance. mapRange turns a value into a
 * fraction of its source range with inverseLerp, clamps that fraction to 0..1, and passes it to
 * interpolate on the target range.
 */
package math.interpolation;

import androidx.annotation.RestrictTo;
import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
@RestrictTo({RestrictTo.Scope.LIBRARY})
public final class Interpolation {
    public static final int STABLE_PARAMETERS = 0;

    @NotNull
    public static final Interpolation INSTANCE = new Interpolation();

    private Interpolation() { }

    /**
     * Maps x from the range [fromLower, fromUpper] onto [toLower, toUpper],
     * clamping the result to the target range.
     */
    public final float mapRange(float toLower, float toUpper, float fromLower, float fromUpper, float x) {
        float normalizedValue = inverseLerp(fromLower, fromUpper, x);
        // The target bounds come before the source bounds in the arguments. Clamping stops
        // extrapolation: mapping 15 from [0, 10] onto [100, 200] gives 1.5, which clamps to 1 and
        // returns 200.
        normalizedValue = Math.max(0f, Math.min(1f, normalizedValue));
        return interpolate(toLower, toUpper, normalizedValue);
    }

    public final float interpolate(float from, float to, float progress) {
        return from + (to - from) * progress;
    }

    public final float inverseLerp(float from, float to, float value) {
        // A zero-width source range would divide by zero, so every value maps to 0 instead.
        if (from == to) {
            return 0.0f;
        } else {
            return (value - from) / (to - from);
        }
    }
}
