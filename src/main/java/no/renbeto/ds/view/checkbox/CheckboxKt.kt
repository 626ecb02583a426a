/*
 * Draws a checkbox as a 24dp tinted drawable whose icon, tint colour, inner padding and blend mode
 * are all chosen from a CheckboxState. The disabled flag and the accessibility selected flag are
 * also derived from that same state. When a callback is given, a tap reports the state the box is
 * showing and does not toggle it. The preview renders each state in one column on the theme
 * background.
 */
package no.renbeto.ds.view.checkbox

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import no.renbeto.ds.common.extensions.onCondition
import no.renbeto.ds.common.extensions.setTetDisabledProperties
import no.renbeto.ds.themes.TetTheme
import preview.PreviewMarker
import resources.R

@PreviewMarker
@Composable
private fun RadioButtonPreview() {
    TetTheme {
        Column(
            modifier = Modifier.background(TetTheme.colors.palette.background),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // With no arguments the state defaults to UNCHECKED, so this row looks the same as the
            // UNCHECKED row below.
            TetCheckbox()
            TetCheckbox(state = CheckboxState.CHECKED)
            TetCheckbox(state = CheckboxState.DISABLED_CHECKED)
            TetCheckbox(state = CheckboxState.UNCHECKED)
            TetCheckbox(state = CheckboxState.ERROR)
            TetCheckbox(state = CheckboxState.DISABLED_UNCHECKED)
        }
    }
}

@Composable
fun TetCheckbox(
    modifier: Modifier = Modifier,
    state: CheckboxState = CheckboxState.UNCHECKED,
    onCheckedChange: ((CheckboxState) -> Unit)? = null,
) {
    // Checked states tint with a different blend mode than the rest
    var blendMode = BlendMode.SrcIn
    val color: Color
    val icon: Int
    val padding: Dp
    // Each branch must assign color, icon and padding, so any new state needs its own branch here
    // or the vals stay unassigned.
    when (state) {
        CheckboxState.CHECKED, CheckboxState.DISABLED_CHECKED -> {
            color = TetTheme.colors.palette.checkboxChecked
            icon = R.drawable.checkbox_checked
            padding = 2.dp
            blendMode = BlendMode.DstIn
        }
        CheckboxState.UNCHECKED, CheckboxState.DISABLED_UNCHECKED -> {
            color = TetTheme.colors.palette.checkboxUnchecked
            icon = R.drawable.checkbox_unchecked
            padding = dimensionResource(id = R.dimen.checkbox_padding)
        }
        // ERROR reuses the unchecked icon and padding and only swaps the tint to the palette's
        // error colour.
        CheckboxState.ERROR -> {
            color = TetTheme.colors.palette.error
            icon = R.drawable.checkbox_unchecked
            padding = dimensionResource(id = R.dimen.checkbox_padding)
        }
    }
    // Only the two DISABLED_ states count as disabled, so ERROR stays enabled.
    val isDisabled = listOf(
        CheckboxState.DISABLED_CHECKED,
        CheckboxState.DISABLED_UNCHECKED
    ).contains(state)

    // The caller's modifier comes first, and padding is applied inside the fixed size. For
    // example, the checked padding of 2dp leaves a 20dp icon area.
    Image(
        painter = painterResource(icon),
        contentDescription = null,
        modifier = modifier
            .size(24.dp)
            .padding(padding)
            .setTetDisabledProperties(isDisabled)
            .semantics {
                setCheckedSemantics(state)
            }
            .onCondition(onCheckedChange != null) {
                clickable {
                    // The callback receives the current state unchanged, so the caller decides
                    // what the next state should be.
                    onCheckedChange?.invoke(state)
                }
            },
        colorFilter = ColorFilter.tint(color, blendMode)
    )
}

/**
 * Reports selected as true for CHECKED and DISABLED_CHECKED, and false for every other state,
 * including ERROR.
 */
private fun SemanticsPropertyReceiver.setCheckedSemantics(state: CheckboxState) {
    selected = (
        when (state) {
            CheckboxState.CHECKED, CheckboxState.DISABLED_CHECKED -> true
            else -> false
        }
    )
}
