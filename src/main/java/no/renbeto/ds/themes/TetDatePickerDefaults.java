/*
 * Maps the Tet semantic palette onto every slot of a Material 3 DatePickerColors, taking no color
 * arguments. It reads TetTheme colors repeatedly into named locals and borrows text-field colors
 * from OutlinedTextInputFieldKt.inputFieldColors. It then passes all of them to
 * DatePickerDefaults.a.d and returns the result. Background and onBackground cover most surfaces
 * and text. Accent marks the selected day and today's border, and highlight the selected year.
 * SubtleContent, disabledContent and disabledBackground serve the disabled states.
 */
package no.renbeto.ds.themes;

import androidx.compose.material3.DatePickerColors;
import androidx.compose.material3.DatePickerDefaults;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.material3.e2_2;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import no.renbeto.ds.view.input.OutlinedTextInputFieldKt;

@StabilityInferred(parameters = 1)
public final class TetDatePickerDefaults {
    public static final int $stable = 0;

    @NotNull
    public static final TetDatePickerDefaults INSTANCE = new TetDatePickerDefaults();

    private TetDatePickerDefaults() {
    }

    @Composable
    @NotNull
    public final DatePickerColors datePickerDefaults(@Nullable Composer composer, int $changed) {
        composer.s0(369990545);
        if (ComposerKt.h0()) {
            ComposerKt.u0(369990545, $changed, -1, "no.renbeto.ds.themes.TetDatePickerDefaults.datePickerDefaults (MaterialDefaults.kt:51)");
        }
        DatePickerDefaults datePickerDefaults = DatePickerDefaults.a;
        long containerColor = TetTheme.INSTANCE.getColors(composer, 6).getSemantic().getBackground();
        long currentYearContentColor = TetTheme.INSTANCE.getColors(composer, 6).getSemantic().getOnBackground();
        // Date input fields take the same colors as the outlined text inputs, so they follow any
        // change made there; e2_2.a is passed through unchanged.
        TextFieldColors dateTextFieldColors = OutlinedTextInputFieldKt.inputFieldColors(e2_2.a, composer, 6);
        long dayContentColor = TetTheme.INSTANCE.getColors(composer, 6).getSemantic().getOnBackground();
        // Days inside a selected range invert the usual pairing: the container is onBackground and
        // the content is background, the reverse of ordinary days.
        long dayInSelectionRangeContainerColor = TetTheme.INSTANCE.getColors(composer, 6).getSemantic().getOnBackground();
        long dayInSelectionRangeContentColor = TetTheme.INSTANCE.getColors(composer, 6).getSemantic().getBackground();
        // Disabled days use subtleContent while disabled years use disabledContent, so the two
        // disabled cases can look different.
        long disabledDayContentColor = TetTheme.INSTANCE.getColors(composer, 6).getSemantic().getSubtleContent();
        // Selected but disabled days and years both keep onBackground text over a
        // disabledBackground container.
        long disabledSelectedDayContainerColor = TetTheme.INSTANCE.getColors(composer, 6).getSemantic().getDisabledBackground();
        long disabledSelectedDayContentColor = TetTheme.INSTANCE.getColors(composer, 6).getSemantic().getOnBackground();
        long disabledSelectedYearContainerColor = TetTheme.INSTANCE.getColors(composer, 6).getSemantic().getDisabledBackground();
        long disabledSelectedYearContentColor = TetTheme.INSTANCE.getColors(composer, 6).getSemantic().getOnBackground();
        long disabledYearContentColor = TetTheme.INSTANCE.getColors(composer, 6).getSemantic().getDisabledContent();
        long dividerColor = TetTheme.INSTANCE.getColors(composer, 6).getSemantic().getBackground();
        long headlineContentColor = TetTheme.INSTANCE.getColors(composer, 6).getSemantic().getOnBackground();
        long navigationContentColor = TetTheme.INSTANCE.getColors(composer, 6).getSemantic().getOnBackground();
        // The selected day fills with accent and shows background-colored text; today's border
        // also uses accent, tying the two together visually.
        long selectedDayContainerColor = TetTheme.INSTANCE.getColors(composer, 6).getSemantic().getAccent();
        long selectedDayContentColor = TetTheme.INSTANCE.getColors(composer, 6).getSemantic().getBackground();
        // The selected year uses highlight rather than accent, so selected years and selected days
        // can differ in color.
        long selectedYearContainerColor = TetTheme.INSTANCE.getColors(composer, 6).getSemantic().getHighlight();
        long selectedYearContentColor = TetTheme.INSTANCE.getColors(composer, 6).getSemantic().getOnBackground();
        long subheadContentColor = TetTheme.INSTANCE.getColors(composer, 6).getSemantic().getOnBackground();
        long titleContentColor = TetTheme.INSTANCE.getColors(composer, 6).getSemantic().getOnBackground();
        long todayContentColor = TetTheme.INSTANCE.getColors(composer, 6).getSemantic().getOnBackground();
        long todayDateBorderColor = TetTheme.INSTANCE.getColors(composer, 6).getSemantic().getAccent();
        // Arguments are positional and all colors are long, so a slot is chosen only by its place
        // in this list; swapping two would compile and silently recolor. The fourth and seventh
        // slots read onBackground inline instead of through a named local.
        DatePickerColors datePickerColors = datePickerDefaults.d(
                containerColor,
                titleContentColor,
                headlineContentColor,
                TetTheme.INSTANCE.getColors(composer, 6).getSemantic().getOnBackground(),
                subheadContentColor,
                navigationContentColor,
                TetTheme.INSTANCE.getColors(composer, 6).getSemantic().getOnBackground(),
                disabledYearContentColor,
                currentYearContentColor,
                selectedYearContentColor,
                disabledSelectedYearContentColor,
                selectedYearContainerColor,
                disabledSelectedYearContainerColor,
                dayContentColor,
                disabledDayContentColor,
                selectedDayContentColor,
                disabledSelectedDayContentColor,
                selectedDayContainerColor,
                disabledSelectedDayContainerColor,
                todayContentColor,
                todayDateBorderColor,
                dayInSelectionRangeContentColor,
                dayInSelectionRangeContainerColor,
                dividerColor,
                dateTextFieldColors,
                composer,
                0,
                0,
                196608,
                0);
        if (ComposerKt.h0()) {
            ComposerKt.t0();
        }
        composer.l0();
        return datePickerColors;
    }
}
