/*
 * Holds ready-made composable lambdas that draw departure UI from fixed sample data rather than
 * live data, for use where a parameterless composable is needed. One lambda builds a full
 * DepartureViewState for a single tram line and hands it to departureResultItem. The other passes
 * the same sample next-departures list to nextDepartures. No state is shared between them; each
 * call rebuilds its sample objects.
 */
package no.calvadex.app.feature.departures.main.ui

import androidx.compose.runtime.Composable
import no.calvadex.app.compose.common.TransportModePreviewColor
import no.calvadex.app.feature.departures.main.DepartureViewState
import no.calvadex.app.feature.departures.main.SituationsPayload
import no.calvadex.lib.data.situation.Situation
import no.calvadex.lib.data.vehicle.CapacityStatus
import no.calvadex.lib.data.vehicle.QuayCapacity
import no.calvadex.lib.data.vehicle.VehicleStatus
import no.renbeto.ds.view.departure.DepartureStatus
import resources.SharedResources
import travel.model.Departure
import travel.model.LegDetails
import travel.model.TransportMode
import travel.model.TransportModeDetails

/**
 * The last four DepartureViewState arguments in the first lambda ("" and three false values) are
 * passed by position after named ones, so they bind by declaration order and must stay in that
 * order if the constructor changes. Both trailing {} callbacks do nothing, so interactions in this
 * row have no effect. The sample quay capacity uses an empty ids string while reporting
 * OVERCAPACITY.
 */
object DepartureComposableSingletons {
    // Sample departure row for a tram line, with situations and capacity filled in
    val departurePreviewLambda: @Composable () -> Unit = {
        val modeDetails = TransportModeDetails(
            transportMode = TransportMode.Tram,
            backgroundColor = TransportModePreviewColor.composePreviewColor(TransportMode.Tram),
            foregroundColor = TransportModePreviewColor.composeTextPreviewColor(),
        )
        departureResultItem(
            DepartureViewState(
                departure = Departure(
                    id = "NSR:Quay:8119|RUT:Line:19|Stortorvet",
                    legDetails = LegDetails(
                        id = "RUT:Line:19",
                        name = "Stortorvet",
                        lineNumber = "19",
                        backgroundColor = TransportModePreviewColor.composePreviewColor(TransportMode.Tram),
                        directionType = "outbound",
                        textColour = TransportModePreviewColor.composeTextPreviewColor(),
                        transportModeDetails = modeDetails,
                    ),
                    serviceJourneys = listOf(
                        getSampleServiceJourney(),
                        getSampleServiceJourney(),
                        getSampleServiceJourney(),
                        getSampleServiceJourney(),
                    ),
                    situations = listOf(),
                ),
                timeUntilDisplayable = "6 min",
                departures = getSampleNextDepartures(),
                situationsPayload = SituationsPayload(
                    priority = Situation.Priority.NORMAL,
                    situationsText = "Linje 19 har endret kjøremønster",
                    situations = listOf(
                        getSampleSituation(),
                    ),
                ),
                capacity = QuayCapacity(
                    ids = "",
                    capacity = CapacityStatus.OVERCAPACITY,
                    atStop = VehicleStatus.OK,
                ),
                vehicleColor = SharedResources.Colors.previewVehicleColor,
                stopPlaceId = "NSR:Quay:8119",
                vehicleStatus = DepartureStatus.IN_ROUTE,
                "",
                false,
                false,
                false,
            ),
            {},
            {},
        )
    }

    /**
     * Reuses getSampleNextDepartures, the same source as the departures field above, so the list
     * and the row show the same sample times.
     */
    val departureListLambda: @Composable () -> Unit = {
        nextDepartures(getSampleNextDepartures())
    }
}
