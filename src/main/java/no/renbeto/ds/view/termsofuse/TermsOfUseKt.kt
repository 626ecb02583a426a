/*
 * Renders a terms-of-use consent row: a rounded surface holding a checkbox and body text, with an
 * optional warning footer below it, plus previews of that row. The component keeps no checked
 * state of its own. The caller passes a CheckboxState in and gets that same state back through
 * onClick when the row is tapped. The caller then recomposes with whatever new state it picks. The
 * previews show this loop by keeping a remembered state and flipping it between CHECKED and
 * UNCHECKED inside the callback.
 */
package no.renbeto.ds.view.termsofuse

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.checkbox.CheckboxState
import no.renbeto.ds.view.checkbox.TetCheckbox
import no.renbeto.ds.view.messages.Footer
import no.renbeto.ds.view.messages.MessageStyles.MessageVariant
import no.renbeto.ds.view.text.TetText
import preview.PreviewMarker
import resources.R

/**
 * The row reports taps but never changes checkboxState itself, so the box and background only
 * change when the caller passes in a new state. The modifier argument is applied to the Surface,
 * not to the outer Column, so it does not cover the warning footer.
 */
@Composable
fun TermsOfUse(
    checkboxState: CheckboxState,
    text: String,
    onClick: (CheckboxState) -> Unit,
    modifier: Modifier = Modifier,
    showBorder: Boolean = false,
    warning: String? = null,
    centerVertically: Boolean = false
) {
    // Only CHECKED counts as checked. Every other state yields false here, and that value drives
    // both the background colour and the toggleable value.
    val checked = checkboxState == CheckboxState.CHECKED
    val backgroundColor = if (checked) TetTheme.colors.surface.primary else TetTheme.colors.surface.secondary
    Column {
        // With showBorder false the border is null, so the surface is drawn with no stroke.
        Surface(
            modifier = modifier.selectableGroup(),
            shape = RoundedCornerShape(dimensionResource(R.dimen.corner_radius)),
            color = backgroundColor,
            border = if (showBorder) BorderStroke(1.dp, TetTheme.colors.surface.border) else null
        ) {
            // Both handlers pass the state as it was at composition, not the toggled value:
            // onClick(CHECKED) means the user tapped while the box was checked. onValueChange
            // ignores the boolean that toggleable supplies. The toggleable modifier also exposes
            // the row to accessibility as a checkbox whose value is checked.
            Row(
                Modifier
                    .toggleable(
                        value = checked,
                        role = Role.Checkbox,
                        onValueChange = { onClick(checkboxState) }
                    )
                    .clickable { onClick(checkboxState) }
                    .padding(dimensionResource(R.dimen.content_spacing)),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = if(centerVertically) Alignment.CenterVertically else Alignment.Top
            ) {
                // Top offset of the checkbox, in pixels
                var checkboxTopPadding by remember { mutableFloatStateOf(0f) }
                // The top padding converts the pixel value held in state into dp using the current
                // density, so 0f gives 0.dp. The selected semantic mirrors checked, and the test
                // tag lets UI tests find the checkbox.
                TetCheckbox(
                    Modifier
                        .padding(top = with(LocalDensity.current) { checkboxTopPadding.toDp() })
                        .semantics { selected = checked }
                        .testTag("termsOfUseCheckBox"),
                    checkboxState
                )
                TetText(
                    text = text,
                    style = TetTheme.typography.body,
                    textAlign = TextAlign.Left
                )
            }
        }
        // The footer appears for any non-null warning, even an empty string. A spacer sized by
        // warning_spacing separates it from the surface.
        if (warning != null) {
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.warning_spacing)))

            Footer(text = warning, type = MessageVariant.Warning)
        }
    }
}

@Composable
@Preview
private fun TermsOfUsePreview() {
    // This state is remembered outside TetTheme so the first row toggles on tap. The callback
    // turns CHECKED into UNCHECKED and any other state into CHECKED.
    val checkState = remember { mutableStateOf(CheckboxState.UNCHECKED) }
    TetTheme {
        Column(
            modifier = Modifier
                .background(TetTheme.colors.surface.background),
            verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.content_spacing))
        ) {
            TermsOfUse(
                checkboxState = checkState.value,
                text = "Checked box testing test, here is some text and some things you need to read and so, " +
                        "here is the url",
                onClick = {
                    checkState.value = if (checkState.value == CheckboxState.CHECKED) {
                        CheckboxState.UNCHECKED
                    } else {
                        CheckboxState.CHECKED
                    }
                 },
            )
            // This row stays unchecked because its callback ignores taps, so it always shows the
            // secondary background.
            TermsOfUse(
                checkboxState = CheckboxState.UNCHECKED,
                text = "Unchecked box testing test, here is some text and some things you need to read and so, " +
                        "here is the url",
                onClick = { },
            )
        }
    }
}

/**
 * Shows the same checked and unchecked pair as the first preview, but both rows have borders. It
 * uses a fixed 16 dp padding and gap instead of content_spacing.
 */
@PreviewMarker
@Composable
private fun TermsOfUsePreviewLargeFont() {
    TetTheme {
        val checkState = remember { mutableStateOf(CheckboxState.UNCHECKED) }
        Column(
            modifier = Modifier
                .background(TetTheme.colors.surface.background)
                .padding(16.dp)
        ) {
            TermsOfUse(
                checkboxState = checkState.value,
                text = "Checked box testing test, here is some text and some things you need to read and so, " +
                        "here is the url",
                onClick = {
                    checkState.value = if (checkState.value == CheckboxState.CHECKED) {
                        CheckboxState.UNCHECKED
                    } else {
                        CheckboxState.CHECKED
                    }
                },
                showBorder = true
            )
            Spacer(Modifier.height(16.dp))
            TermsOfUse(
                checkboxState = CheckboxState.UNCHECKED,
                text = "Unchecked box testing test, here is some text and some things you need to read and so, " +
                        "here is the url",
                onClick = {
                },
                showBorder = true
            )
        }
    }
}
