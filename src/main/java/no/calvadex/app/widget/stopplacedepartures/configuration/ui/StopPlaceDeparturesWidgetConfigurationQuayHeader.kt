/*
 * Draws a quay heading row with a label, the quay's public code in a puck, and the description
 * when there is one. The row's semantics are cleared and replaced, so accessibility services read
 * only the given contentDescription and treat the row as a heading instead of reading each child
 * text. A preview renders it in the theme with sample values.
 */
package no.calvadex.app.widget.stopplacedepartures.configuration.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.tooling.preview.Preview
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.text.TetText
import no.renbeto.ds.view.trip.Puck

@Composable
fun StopPlaceDeparturesWidgetConfigurationQuayHeader(
    publicCode: String,
    description: String?,
    contentDescription: String,
) {
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .clearAndSetSemantics { clearAndSetQuayDescription(contentDescription, this) },
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.spacing_small)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TetText(text = stringResource(id = R.string.quay_header_label))
        Puck(publicCode)
        // With a null description only the label and the puck are shown, and spacedBy adds no
        // trailing gap.
        if (description != null) {
            TetText(text = description)
        }
    }
}

@Preview
@Composable
private fun QuayHeaderPreview() {
    TetTheme {
        StopPlaceDeparturesWidgetConfigurationQuayHeader(publicCode = "1", description = "Majorstuen", contentDescription = "Quay 1")
    }
}

/**
 * Takes the semantics block's receiver as a parameter, so both properties land on the row's node.
 */
private fun clearAndSetQuayDescription(
    contentDescription: String,
    receiver: SemanticsPropertyReceiver,
) {
    receiver.heading()
    receiver.contentDescription = contentDescription
}
