/*
 * Shows a quay's name, an optional puck badge and a description in a FlowRow. When the line is too
 * narrow, the description wraps below. The name and puck share an inner Row, so they always stay
 * together on one line. The description is drawn in the theme's secondary text colour.
 */
package no.calvadex.app.feature.departures.main.ui

import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.foundation.layout.*
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.text.TetText
import no.renbeto.ds.view.trip.Puck

@Composable
fun QuayAndPuckInfoItem(
    quayName: String,
    quayPublicCode: String,
    quayDescription: String,
    modifier: Modifier = Modifier,
) {
    // The FlowRow has two children, the inner Row and the description, and either can start a new
    // line.
    FlowRow(modifier = modifier) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // This per-child align overrides the Row's Top alignment, so the name is centred
            // against the taller puck.
            TetText(
                text = quayName,
                modifier = Modifier.align(Alignment.CenterVertically),
                style = TetTheme.typography.body,
            )
            // The puck is only shown when the quay has a public code
            if (quayPublicCode.isNotEmpty()) {
                // The horizontal padding puts space between the puck and the name on one side and
                // the description on the other.
                Puck(
                    puckName = quayPublicCode,
                    modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.item_spacing)),
                )
            }
        }

        // FlowRow children can use RowScope alignment, so the description is centred within its
        // own line.
        TetText(
            text = quayDescription,
            modifier = Modifier.align(Alignment.CenterVertically),
            style = TetTheme.typography.body,
            color = TetTheme.colors.text.secondary,
        )
    }
}

@Preview
@Composable
private fun QuayAndPuckInfoItemPreview() {
    TetTheme {
        // The public code is not empty, so the preview shows the puck.
        QuayAndPuckInfoItem(
            quayName = "Quay Name",
            quayPublicCode = "105",
            quayDescription = "Description for puck info - Quay number 105",
        )
    }
}
