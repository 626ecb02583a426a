/*
 * Draws the peek header of a departures view: the place name with a close button, a
 * latest-messages heading, an optional situations message and a row of transport-mode chips. It
 * keeps no state of its own. Every user action goes out through the callbacks, so the caller owns
 * the selected mode and the closing of the view.
 */
package no.calvadex.app.feature.departures.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import app.result.LoadResult
import no.calvadex.app.R
import no.calvadex.app.feature.departures.details.ui.SituationsMessage
import no.calvadex.app.feature.departures.main.ui.DepartureTransportModeChipsGroup
import no.calvadex.lib.data.situation.Situation
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.ModalCloseButton
import no.renbeto.ds.view.text.TetText
import travel.model.TransportModeWithType

/**
 * A null situationsPayload hides the message block. selectedTransportMode is handed to the chips
 * group as the current choice, and a chip tap only reports the new mode through
 * onUpdateSelectedTransportMode, so the caller must feed the updated value back in.
 */
@Composable
fun DeparturesPeekContent(
    departurePlace: String,
    situationsPayload: SituationsPayload?,
    loadableTransportModes: List<LoadResult<TransportModeWithType>>,
    selectedTransportMode: TransportModeWithType,
    onSituationClick: (List<Situation>) -> Unit,
    onClose: () -> Unit,
    onUpdateSelectedTransportMode: (TransportModeWithType) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(dimensionResource(R.dimen.view_dimen_16)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1f gives the title the width left over after the close button, so a long
            // place name is cut to one ellipsized line and does not push the button off the row.
            TetText(
                text = departurePlace,
                modifier = Modifier.weight(1f),
                style = TetTheme.typography.title,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                isHeading = true,
            )
            ModalCloseButton(onClose)
        }
        // This heading is drawn even when situationsPayload is null and no message follows it.
        TetText(
            text = stringResource(R.string.departure_peek_content__latest_messages),
            modifier = Modifier
                .padding(start = dimensionResource(R.dimen.view_dimen_16)),
            style = TetTheme.typography.label,
            isHeading = true,
        )
        situationsPayload?.let { payload ->
            val situations = mapOf(payload.priority to payload.situations)
            // A click reports the payload's whole situations list, not one chosen situation.
            SituationsMessage(
                situationsMap = situations,
                onSituationClicked = { onSituationClick(payload.situations) },
                modifier = Modifier.padding(
                    vertical = dimensionResource(R.dimen.view_dimen_section_spacing),
                    horizontal = dimensionResource(R.dimen.view_dimen_16),
                ),
            )
        }
        // This spacer separates the heading or message from the chips, and it is still added when
        // no message is shown.
        Spacer(
            modifier = Modifier.height(dimensionResource(R.dimen.view_dimen_section_spacing)),
        )
        DepartureTransportModeChipsGroup(
            chipsData = loadableTransportModes,
            selectedTransportMode = selectedTransportMode,
            onUpdateSelectedTransportMode = onUpdateSelectedTransportMode,
        )
        // The trailing spacer gives the chips section-sized space at the bottom of the column.
        Spacer(
            modifier = Modifier.height(dimensionResource(R.dimen.view_dimen_section_spacing)),
        )
    }
}
