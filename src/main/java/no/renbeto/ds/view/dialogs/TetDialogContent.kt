/*
 * Builds the body of a dialog: an optional decorative icon, a title that accessibility services
 * announce, a description in the secondary text colour, then a required primary button and an
 * optional secondary button. The buttons sit either side by side in a row or stacked in a column.
 * Colours and typography come from TetTheme, so each preview wraps the content in it. The four
 * previews cover the row layout, the column layout with only a primary button, and the row with
 * default and with equal button widths.
 */
package no.renbeto.ds.view.dialogs

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import no.renbeto.ds.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.buttons.SecondaryButton
import no.renbeto.ds.view.text.TetText

/**
 * Row layout with both buttons at the default unequal widths.
 */
@Preview
@Composable
private fun TetDialogRowButtonPreview() {
    TetTheme {
        TetDialogContent(
            title = "Er du sikker?",
            description = "Denne handlingen kan ikke angres.",
            horizontalButtons = true,
            positiveButtonText = "Slett",
            secondaryButtonText = "Avbryt",
        )
    }
}

/**
 * Column layout with no secondary text, so only the primary button is drawn.
 */
@Preview
@Composable
private fun TetDialogColumnButtonPreview() {
    TetTheme {
        TetDialogContent(
            title = "Er du sikker?",
            description = "Denne handlingen kan ikke angres.",
            horizontalButtons = false,
            positiveButtonText = "Slett",
        )
    }
}

/**
 * Row layout at default weights with a different pair of button labels.
 */
@Preview
@Composable
private fun DefaultHorizontalButtonsPreview() {
    TetTheme {
        TetDialogContent(
            title = "Er du sikker?",
            description = "Denne handlingen kan ikke angres.",
            horizontalButtons = true,
            positiveButtonText = "Kju",
            secondaryButtonText = "Cancel",
        )
    }
}

/**
 * fillWidth gives both row buttons weight 1, so each gets half of the row minus the spacing.
 */
@Preview
@Composable
private fun HorizontalButtonsEqualWidthPreview() {
    TetTheme {
        TetDialogContent(
            title = "Er du sikker?",
            description = "Denne handlingen kan ikke angres.",
            horizontalButtons = true,
            positiveButtonText = "Slett",
            secondaryButtonText = "Avbryt",
            fillWidth = true,
        )
    }
}

/**
 * The callbacks default to no-ops, so buttons can render without wired actions. fillWidth matters
 * only when horizontalButtons is true. The column stack ignores it because its buttons always fill
 * the width.
 */
@Composable
fun TetDialogContent(
    title: String,
    description: String,
    positiveButtonText: String,
    secondaryButtonText: String? = null,
    iconRes: Int? = null,
    onPositive: () -> Unit = {},
    onSecondary: () -> Unit = {},
    horizontalButtons: Boolean = true,
    backgroundColor: Color = TetTheme.colors.neutrals.background,
    fillWidth: Boolean = false,
    shape: Shape = RectangleShape,
) {
    // Background comes before padding, so the colour and shape cover the padded area. Padding
    // comes before verticalScroll, so the inset stays fixed while a long description scrolls
    // inside it rather than overflowing.
    Column(
        modifier = Modifier
            .background(
                color = backgroundColor,
                shape = shape,
            )
            .padding(dimensionResource(R.dimen.dialog_padding))
            .verticalScroll(rememberScrollState()),
    ) {
        // The icon and its trailing spacer appear only when iconRes is non-null. A null
        // contentDescription marks the image as decorative, so screen readers skip it.
        iconRes?.let {
            Image(
                painter = painterResource(id = it),
                contentDescription = null,
                modifier = Modifier.size(120.dp),
            )
            Spacer(Modifier.height(dimensionResource(R.dimen.dialog_spacing)))
        }
        TetText(
            text = title,
            modifier = Modifier.clearAndSetSemantics {
                contentDescription = title
                liveRegion = LiveRegionMode.Polite
            },
            style = TetTheme.typography.dialogTitle,
            isHeading = true,
        )
        TetText(
            text = description,
            modifier = Modifier.padding(top = dimensionResource(R.dimen.dialog_description_spacing)),
            color = TetTheme.colors.neutrals.textSecondary,
        )

        when {
            // In the row, a missing secondary text leaves the primary button as the only weighted
            // child, so it takes the full row. With both present at 4f and 6f, the secondary gets
            // 4/10 of the width left after spacing. For example, with 300 dp left it gets 120 dp
            // and the primary gets 180 dp.
            horizontalButtons -> Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = dimensionResource(R.dimen.dialog_padding)),
                horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.dialog_spacing)),
            ) {
                // Secondary and primary share the row 4:6 unless equal widths are requested
                secondaryButtonText?.let {
                    SecondaryButton(
                        modifier = Modifier.weight(if (fillWidth) 1f else 4f),
                        text = it,
                        onClick = { onSecondary() },
                    )
                }
                PrimaryButton(
                    modifier = Modifier.weight(if (fillWidth) 1f else 6f),
                    text = positiveButtonText,
                    onClick = { onPositive() },
                )
            }

            else -> {
                // The column puts the primary button on top and the secondary below it, the
                // reverse of the row, where the secondary comes first.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = dimensionResource(R.dimen.dialog_padding)),
                    verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.dialog_spacing)),
                ) {
                    PrimaryButton(
                        modifier = Modifier.fillMaxWidth(),
                        text = positiveButtonText,
                        onClick = { onPositive() },
                    )
                    // The spacedBy gap is applied only between children, so a lone primary button
                    // has no extra space beneath it.
                    secondaryButtonText?.let {
                        SecondaryButton(
                            modifier = Modifier.fillMaxWidth(),
                            text = it,
                            onClick = { onSecondary() },
                        )
                    }
                }
            }
        }
    }
}
