/*
 * Turns the TetTheme colours into the Material 3 colour sets for cards, time pickers and date
 * pickers. Each builder is composable and reads TetTheme.colors during composition, so it follows
 * whichever theme is current; the pickers' colours are passed by position, so each one's place in
 * the list decides which part it colours.
 */
package no.renbeto.ds.themes

import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DatePickerColors
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TimePickerColors
import androidx.compose.material3.TimePickerDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import no.renbeto.ds.view.input.tetTextFieldColors

/** Card palette: the theme's background and text, each at ContentAlpha's 0.38 when disabled. */
object TetCardDefaults {
    /**
     * Passed on in the order of CardDefaults.cardColors: container, content, disabled container,
     * disabled content.
     */
    @Composable
    fun cardColors(
        containerColor: Color = TetTheme.colors.semantic.background,
        contentColor: Color = TetTheme.colors.semantic.onBackground,
        disabledContainerColor: Color = TetTheme.colors.semantic.background.copy(alpha = ContentAlpha.INSTANCE.alpha),
        disabledContentColor: Color = TetTheme.colors.semantic.onBackground.copy(alpha = ContentAlpha.INSTANCE.alpha),
    ): CardColors = CardDefaults.cardColors(containerColor, contentColor, disabledContainerColor, disabledContentColor)
}

/** Time picker palette taken from the theme's semantic colors and read again on every call. */
object TetTimePickerDefaults {
    @Composable
    fun timePickerDefaults(): TimePickerColors {
        val s = TetTheme.colors.semantic
        // Fourteen arguments drawn from only backgroundSecondary, background, onBackground and
        // accent; reordering or inserting one shifts every later colour onto another part.
        return TimePickerDefaults.colors(
            s.backgroundSecondary, s.background, s.onBackground, s.accent, s.background, s.onBackground, s.onBackground,
            s.background, s.background, s.onBackground, s.accent, s.backgroundSecondary, s.background, s.onBackground,
        )
    }
}

/** Date picker palette taken entirely from the theme's semantic colors. */
object TetDatePickerDefaults {
    @Composable
    fun datePickerDefaults(): DatePickerColors {
        val s = TetTheme.colors.semantic
        // Twenty-four semantic colours, then the text field colours from tetTextFieldColors as the
        // last argument.
        return DatePickerDefaults.colors(
            s.background, s.onBackground, s.onBackground, s.onBackground, s.onBackground, s.onBackground, s.onBackground,
            s.disabledContent, s.onBackground, s.onBackground, s.onBackground, s.highlight, s.disabledBackground,
            s.onBackground, s.subtleContent, s.background, s.onBackground, s.accent, s.disabledBackground,
            s.onBackground, s.accent, s.background, s.onBackground, s.background, OutlinedTextFieldDefaults.tetTextFieldColors(),
        )
    }
}
