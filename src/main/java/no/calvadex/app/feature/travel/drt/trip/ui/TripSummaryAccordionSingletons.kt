/*
 * Holds composable lambdas for the trip summary accordion. previewContent renders the accordion in
 * a 250dp-wide column with a toggle callback that does nothing and emptyContent as its body. label
 * chooses between the vehicle-assigned and not-assigned strings.
 */
package no.calvadex.app.feature.travel.drt.trip.ui

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.text.TetText

object TripSummaryAccordionSingletons {
    @Composable
    private fun renderContent() {
        Column(modifier = Modifier.width(250.dp)) {
            // emptyContent is read only when this composes, which happens after the object has
            // finished initialising, so its later declaration is not a problem.
            TripSummaryAccordion(
                onToggleOpened = {
                },
                tripSummaryContent = emptyContent,
            )
        }
    }

    @Composable
    private fun renderEmpty() {
    }

    @Composable
    private fun renderLabel(isVehicleAssigned: Boolean) {
        TetText(
            text = stringResource(
                when (isVehicleAssigned) {
                    // A false value falls to the else branch and shows the not-assigned text.
                    true -> R.string.drt_trip_vehicle_assigned
                    else -> R.string.drt_trip_vehicle_not_assigned
                },
            ),
            color = TetTheme.colors.content.secondary,
        )
    }

    val previewContent: @Composable () -> Unit = { renderContent() }
    val emptyContent: @Composable () -> Unit = { renderEmpty() }
    val label: @Composable (Boolean) -> Unit = { isVehicleAssigned -> renderLabel(isVehicleAssigned) }
}
