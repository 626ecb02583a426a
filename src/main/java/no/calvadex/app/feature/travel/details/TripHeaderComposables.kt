/*
 * Exposes composable content as lambda-typed properties of one object, and each lambda delegates
 * to a private composable. Two lambdas take input and render it as a transport badge: one passes a
 * PuckContent straight through, the other wraps a string in a label. The other three take no input
 * and render a public transport trip header with fixed values. Those three headers share the same
 * two pucks, start and arrival times and duration. They differ only in title, planned-time text
 * and whether disruption details are shown.
 */
package no.calvadex.app.feature.travel.details

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.trip.PuckContent
import no.renbeto.ds.view.trip.TransportBadge
import app.result.LoadResult

/**
 * Object properties are initialized once, so every read of a lambda property returns the same
 * instance rather than building a new one.
 */
internal object TripHeaderComposables {

    /**
     * Passes the given PuckContent to TransportBadge unchanged, so the caller fully decides the
     * badge's look.
     */
    val tripHeaderDataLambda: @Composable (PuckContent) -> Unit =
        { data -> TripHeaderData(data) }

    /**
     * Lets callers that hold only a string show a badge without building a PuckContent themselves.
     */
    val headerLabelLambda: @Composable (String) -> Unit =
        { label -> HeaderLabel(label) }

    /**
     * This lambda and the two below take no arguments, so everything they render is fixed inside
     * the functions they call.
     */
    val plannedHeaderLambda: @Composable () -> Unit =
        { PlannedTripHeader() }

    val defaultHeaderLambda: @Composable () -> Unit =
        { DefaultTripHeader() }

    val noTimeHeaderLambda: @Composable () -> Unit =
        { NoTimeTripHeader() }

    @Composable
    private fun HeaderLabel(label: String) {
        // The background always comes from the generic transport color, whatever the label text
        // is.
        TransportBadge(
            content = PuckContent.Label(
                backgroundColor = TetTheme.colors.transport.generic,
                text = label,
            ),
        )
    }

    @Composable
    private fun TripHeaderData(data: PuckContent) {
        TransportBadge(
            content = data,
        )
    }

    /**
     * Shows a bus 30 leg followed by a metro 3 leg, titled with the from-home string, with no
     * planned time and with disruption details shown.
     */
    @Composable
    private fun DefaultTripHeader() {
        // The click handlers are empty lambdas inside remember, so the same instances are kept
        // across recompositions and do not count as changed arguments.
        PublicTransportTripHeaderContent(
            puckContent = listOf(
                PuckContent.IconAndLabel(
                    color = TetTheme.colors.transport.bus,
                    icon = R.drawable.icon_bus,
                    text = "30",
                ),
                PuckContent.IconAndLabel(
                    color = TetTheme.colors.transport.metro,
                    icon = R.drawable.icon_metro,
                    text = "3",
                ),
            ),
            title = R.string.txt_trip_header_from_home,
            startTime = "15:30",
            arrivalTime = "15:45",
            totalTripDuration = "15 min",
            tripEnded = true,
            loadResult = LoadResult.Empty.EMPTY,
            showSeparateStartAndEndTimes = true,
            contentDescription = TravelDetailsHeaderContentDescription(
                startLocation = "",
                travelDetails = "",
                disruptionDescription = "",
            ),
            onHeaderClick = remember { { } },
            onClickDetails = remember { { } },
            plannedStartAndEndTime = null,
            showDisruptionDetails = true,
        )
    }

    /**
     * Same pucks and times as the default header, but titled with the from-work string, with
     * planned time text and with disruption details hidden.
     */
    @Composable
    private fun PlannedTripHeader() {
        PublicTransportTripHeaderContent(
            puckContent = listOf(
                PuckContent.IconAndLabel(
                    color = TetTheme.colors.transport.bus,
                    icon = R.drawable.icon_bus,
                    text = "30",
                ),
                PuckContent.IconAndLabel(
                    color = TetTheme.colors.transport.metro,
                    icon = R.drawable.icon_metro,
                    text = "3",
                ),
            ),
            title = R.string.txt_trip_header_from_work,
            startTime = "15:30",
            arrivalTime = "15:45",
            totalTripDuration = "15 min",
            tripEnded = true,
            loadResult = LoadResult.Empty.EMPTY,
            showSeparateStartAndEndTimes = true,
            contentDescription = TravelDetailsHeaderContentDescription(
                startLocation = "",
                travelDetails = "",
                disruptionDescription = "",
            ),
            onHeaderClick = remember { { } },
            onClickDetails = remember { { } },
            plannedStartAndEndTime = "Planned 15:25-15:40",
            showDisruptionDetails = false,
        )
    }

    /**
     * Passing null as the title gives a header without a title resource; every other argument
     * matches the planned header.
     */
    @Composable
    private fun NoTimeTripHeader() {
        PublicTransportTripHeaderContent(
            puckContent = listOf(
                PuckContent.IconAndLabel(
                    color = TetTheme.colors.transport.bus,
                    icon = R.drawable.icon_bus,
                    text = "30",
                ),
                PuckContent.IconAndLabel(
                    color = TetTheme.colors.transport.metro,
                    icon = R.drawable.icon_metro,
                    text = "3",
                ),
            ),
            title = null,
            startTime = "15:30",
            arrivalTime = "15:45",
            totalTripDuration = "15 min",
            tripEnded = true,
            loadResult = LoadResult.Empty.EMPTY,
            showSeparateStartAndEndTimes = true,
            contentDescription = TravelDetailsHeaderContentDescription(
                startLocation = "",
                travelDetails = "",
                disruptionDescription = "",
            ),
            onHeaderClick = remember { { } },
            onClickDetails = remember { { } },
            plannedStartAndEndTime = "Planned 15:25-15:40",
            showDisruptionDetails = false,
        )
    }
}
