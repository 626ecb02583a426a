/*
 * Shows a pickup summary with a decorative image on the left and a column on the right holding the
 * title, pickup code, zone and passenger, each item separated by spacing from dimension resources.
 * PickupDetails passes the code and the showCode flag to SelectablePickupCodeText, which picks
 * between a plain and a selectable version of PickupCodeText. A themed preview at the end renders
 * the selectable variant.
 */
package no.calvadex.app.feature.ticket.pickup.claim

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.text.TetText
import preview.PreviewMarker

@Composable
fun PickupCodeText(code: String) {
    // The raw code is inserted as the format argument of the pickup_code_label string, so the
    // spoken label carries the code inside that wording.
    val label = stringResource(R.string.pickup_code_label, code)
    TetText(
        text = code,
        // Screen readers announce the formatted label instead of the raw code
        modifier = Modifier.clearAndSetSemantics {
            contentDescription = label
        },
        style = TetTheme.typography.body,
        color = TetTheme.colors.text.primary,
        iconTint = TetTheme.colors.text.link,
        iconSize = 16.dp,
        icon = R.drawable.ic_pickup_code,
    )
}

/**
 * The code is visible in both branches; showCode only decides whether it sits inside a
 * SelectionContainer, which lets the user select and copy it.
 */
@Composable
private fun SelectablePickupCodeText(showCode: Boolean, code: String) {
    if (showCode) {
        SelectionContainer {
            PickupCodeText(code)
        }
    } else {
        PickupCodeText(code)
    }
}

/**
 * showCode defaults to false, so callers that leave it out get code text that cannot be selected.
 */
@Composable
fun PickupDetails(
    title: String,
    code: String,
    zone: String,
    passenger: String,
    showCode: Boolean = false,
) {
    Box(modifier = Modifier.fillMaxWidth()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Weights split the Row width left after the fixed spacer in a 0.4 to 1 ratio, so for
            // 280dp the image gets 80dp and the column 200dp. A null contentDescription makes
            // accessibility services skip the image.
            Image(
                modifier = Modifier.weight(0.4F),
                painter = painterResource(R.drawable.pickup_icon),
                contentDescription = null,
            )
            Spacer(modifier = Modifier.width(dimensionResource(R.dimen.pickup_details_image_spacing)))
            Column(modifier = Modifier.weight(1F), verticalArrangement = Arrangement.SpaceAround) {
                TetText(
                    title,
                    style = TetTheme.typography.title,
                )
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.pickup_details_title_spacing)))
                SelectablePickupCodeText(showCode, code)
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.pickup_details_item_spacing)))
                // Zone and passenger use the same style, tint and icon size as the pickup code and
                // differ only in their icon.
                TetText(
                    zone,
                    style = TetTheme.typography.body,
                    color = TetTheme.colors.text.primary,
                    iconTint = TetTheme.colors.text.link,
                    iconSize = 16.dp,
                    icon = R.drawable.ic_zone,
                )
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.pickup_details_item_spacing)))
                TetText(
                    passenger,
                    style = TetTheme.typography.body,
                    color = TetTheme.colors.text.primary,
                    iconTint = TetTheme.colors.text.link,
                    iconSize = 16.dp,
                    icon = R.drawable.ic_passenger,
                )
            }
        }
    }
}

/**
 * The preview passes showCode as true, so it renders the selectable branch.
 */
@PreviewMarker
@Composable
private fun PickupDetailsPreview() {
    TetTheme {
        PickupDetails(
            title = "Test Ticket",
            code = "Test Code",
            zone = "Test zone",
            passenger = "Test passenger",
            showCode = true,
        )
    }
}
