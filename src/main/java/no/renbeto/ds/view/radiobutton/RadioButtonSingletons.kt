/*
 * Holds a composable lambda in a singleton object so the preview can render it. The lambda stacks
 * one TetRadioButton per call in a start-aligned column on the themed background, with 8dp between
 * items. This gives a side-by-side view of every state.
 */
package no.renbeto.ds.view.radiobutton

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import no.renbeto.ds.themes.TetTheme

internal object RadioButtonSingletons {
    val content = @Composable {
        Column(
            modifier = Modifier
                .background(TetTheme.colors.palette.background),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // With no argument the default state is UNCHECKED, so the unchecked look appears twice
            // in the column.
            TetRadioButton()
            TetRadioButton(state = RadioButtonState.CHECKED)
            TetRadioButton(state = RadioButtonState.DISABLED_CHECKED)
            TetRadioButton(state = RadioButtonState.UNCHECKED)
            TetRadioButton(state = RadioButtonState.ERROR)
            TetRadioButton(state = RadioButtonState.DISABLED_UNCHECKED)
        }
    }
}
