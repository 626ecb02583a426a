/*
 * Supplies design-time previews for the transit header. One preview renders only the platform
 * label composable with a quay name and type. The other renders the full TransitHeaderItem, built
 * from a sample bus leg. Both wrap their content in TetTheme and use plain @Preview, so each is
 * drawn once rather than in light and dark. The full header gets a fixed 60.dp height and empty
 * lambdas for its leg and ticket click callbacks.
 */
package travel.details.detailitems

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import no.calvadex.app.compose.common.TransportModePreviewColor
import no.calvadex.app.feature.travel.details.TravelDetailsItem
import no.calvadex.app.feature.travel.model.TransportMode
import travel.model.TransportModeDetails
import no.calvadex.lib.data.vehicle.CapacityStatus
import no.calvadex.lib.data.vehicle.QuayCapacity
import no.calvadex.lib.data.vehicle.VehicleStatus
import no.renbeto.ds.themes.TetTheme

@Preview
@Composable
private fun headerPreviewWithPlatform() {
    TetTheme {
        // Previews the platform label on its own, passing a bare Modifier, the quay name "A" and
        // the type "Platform".
        TransitHeaderPlatformName(
            modifier = Modifier,
            quayName = "A",
            quayType = "Platform",
        )
    }
}

@Preview
@Composable
private fun headerPreviewPlain() {
    TetTheme {
        // The sample leg is a bus with capacity FEW_SEATS_AVAILABLE, is not disrupted and is
        // marked as the first step. Situation, serviceJourneyId and ticketInfo are null, and the
        // disruption description is empty.
        TransitHeaderItem(
            item = TravelDetailsItem.TransitHeaderItem(
                id = "id",
                tag = null,
                startTime = "12:30",
                fromStopName = "Jernbanetorget",
                fromStopNameContentDescription = "Platform",
                fromStopPlatform = "A",
                legNumber = "30",
                transportModeDetails = TransportModeDetails(
                    mode = TransportMode.Bus,
                    backgroundColor = TransportModePreviewColor.composePreviewColor(TransportMode.Bus),
                    textColor = TransportModePreviewColor.composeTextPreviewColor(),
                ),
                nameColor = TransportModePreviewColor.composePreviewColor(TransportMode.Bus),
                name = "Jernbanetorget",
                time = "12:31",
                capacityStatus = QuayCapacity("id", CapacityStatus.FEW_SEATS_AVAILABLE, VehicleStatus.OK),
                lineId = "id",
                serviceJourneyId = null,
                situation = null,
                disrupted = false,
                disruptionDescription = "",
                firstStep = true,
                ticketInfo = null,
            ),
            height = 60.dp,
            onLegTwoClick = {},
            onOpenSimpleTicketClick = {},
        )
    }
}
