/*
 * Turns an opacity percentage into a 0–255 alpha integer through one shared instance that holds no
 * state.
 */
package app.animation;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

import kotlin.math.MathKt;

@StabilityInferred(parameters = 1)
public final class AlphaConverter {
    public static final int $stable = 0;

    @NotNull
    public static final AlphaConverter INSTANCE = new AlphaConverter();

    private AlphaConverter() {
    }

    /**
     * Scales 0–100 onto 0–255 before rounding: 50 gives 127.5, 100 gives 255. Nothing here clamps
     * out-of-range input.
     */
    public final int percentToAlpha(float percent) {
        // roundToInt rounds ties toward positive infinity, so 50 gives 128, and it throws
        // IllegalArgumentException on NaN.
        return MathKt.roundToInt(255 * (percent / 100));
    }
}
