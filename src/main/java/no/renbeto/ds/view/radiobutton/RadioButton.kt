/*
 * Draws a radio-button indicator as a 24dp tinted image. The icon, tint, inner padding and
 * selected flag all come from one RadioButtonState. The two disabled states reuse the checked and
 * unchecked looks and only add the disabled modifier. The private preview wraps the sample column
 * from RadioButtonSingletons in TetTheme.
 */
package no.renbeto.ds.view.radiobutton

import preview.PreviewMarker
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import no.renbeto.ds.common.extensions.setTetDisabledProperties
import no.renbeto.ds.themes.TetTheme
import resources.R

@PreviewMarker
@Composable
private fun RadioButtonPreview() = TetTheme(content = RadioButtonSingletons.content)

@Composable
fun TetRadioButton(
    modifier: Modifier = Modifier,
    state: RadioButtonState = RadioButtonState.UNCHECKED
) {
    // These vals have no initializer, so each branch of the exhaustive when over the enum must
    // assign all four before use.
    val color: Color
    val imageId: Int
    val padding: Dp
    val checked: Boolean
    when (state) {
        RadioButtonState.CHECKED, RadioButtonState.DISABLED_CHECKED -> {
            color = TetTheme.colors.palette.primary
            imageId = R.drawable.ic_radio_checked
            padding = 0.dp
            checked = true
        }
        RadioButtonState.UNCHECKED, RadioButtonState.DISABLED_UNCHECKED -> {
            color = TetTheme.colors.palette.border
            imageId = R.drawable.ic_radio_unchecked
            padding = dimensionResource(R.dimen.radio_button_unchecked_padding)
            checked = false
        }
        // ERROR looks like UNCHECKED apart from the error tint, so it is reported as not selected.
        RadioButtonState.ERROR -> {
            color = TetTheme.colors.palette.error
            imageId = R.drawable.ic_radio_unchecked
            padding = dimensionResource(R.dimen.radio_button_unchecked_padding)
            checked = false
        }
    }
    // Only the two DISABLED states count as disabled, so ERROR stays enabled.
    val isDisabled = listOf(
        RadioButtonState.DISABLED_CHECKED,
        RadioButtonState.DISABLED_UNCHECKED
    ).contains(state)

    Image(
        modifier = modifier
            .size(24.dp)
            .padding(padding)
            .setTetDisabledProperties(isDisabled)
            .semantics {
            role = Role.RadioButton
            // Accessibility reports CHECKED and DISABLED_CHECKED as selected, whatever the icon
            // shows.
            selected = checked
        },
        painter = painterResource(id = imageId),
        contentDescription = "",
        colorFilter = ColorFilter.tint(color = color)
    )
}
