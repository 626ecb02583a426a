/*
 * Builds Material 3 TimePickerColors from the Tet semantic colors and takes no argument other than
 * the composer and its mask. It reads TetTheme colors for each slot, naming four of them as locals
 * and reading the rest inline. The fourteen colors go to TimePickerDefaults.a.b in its positional
 * order, and the result is returned. Only four roles appear: background, backgroundSecondary,
 * onBackground and accent.
 */
package no.renbeto.ds.themes;

import androidx.compose.material3.TimePickerColors;
import androidx.compose.material3.TimePickerDefaults;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public final class TetTimePickerDefaults {
    public static final int $stable = 0;

    @NotNull
    public static final TetTimePickerDefaults INSTANCE = new TetTimePickerDefaults();

    private TetTimePickerDefaults() {
    }

    @Composable
    @NotNull
    public final TimePickerColors timePickerDefaults(@Nullable Composer composer, int $changed) {
        composer.s0(1298709614);
        if (ComposerKt.h0()) {
            ComposerKt.u0(1298709614, $changed, -1, "no.renbeto.ds.themes.TetTimePickerDefaults.timePickerDefaults (MaterialDefaults.kt:30)");
        }
        TimePickerDefaults timePickerDefaults = TimePickerDefaults.a;
        // The clock dial takes backgroundSecondary while the container takes background, so the
        // dial differs from its surroundings whenever the theme gives the two different values.
        long clockDialColor = TetTheme.INSTANCE.getColors(composer, 6).getSemantic().getBackgroundSecondary();
        long selectorColor = TetTheme.INSTANCE.getColors(composer, 6).getSemantic().getAccent();
        long containerColor = TetTheme.INSTANCE.getColors(composer, 6).getSemantic().getBackground();
        long periodSelectorBorderColor = TetTheme.INSTANCE.getColors(composer, 6).getSemantic().getOnBackground();
        // After the named locals, the remaining slots are filled inline; as every color is long,
        // an edit that shifts the order reassigns colors without any type error.
        TimePickerColors timePickerColors = timePickerDefaults.b(
                clockDialColor,
                TetTheme.INSTANCE.getColors(composer, 6).getSemantic().getBackground(),
                TetTheme.INSTANCE.getColors(composer, 6).getSemantic().getOnBackground(),
                selectorColor,
                containerColor,
                periodSelectorBorderColor,
                TetTheme.INSTANCE.getColors(composer, 6).getSemantic().getOnBackground(),
                TetTheme.INSTANCE.getColors(composer, 6).getSemantic().getBackground(),
                TetTheme.INSTANCE.getColors(composer, 6).getSemantic().getBackground(),
                TetTheme.INSTANCE.getColors(composer, 6).getSemantic().getOnBackground(),
                TetTheme.INSTANCE.getColors(composer, 6).getSemantic().getAccent(),
                TetTheme.INSTANCE.getColors(composer, 6).getSemantic().getBackgroundSecondary(),
                TetTheme.INSTANCE.getColors(composer, 6).getSemantic().getBackground(),
                TetTheme.INSTANCE.getColors(composer, 6).getSemantic().getOnBackground(),
                composer,
                0,
                24576,
                0);
        if (ComposerKt.h0()) {
            ComposerKt.t0();
        }
        composer.l0();
        return timePickerColors;
    }
}
