/*
 * Renders one departure as a clickable Compose card with three parts: a header with the line
 * badge, the destination and the first-departure estimations, an optional wrapped sentence of
 * upcoming departure times, and an optional situations message. DepartureResultItem reads
 * everything from a DepartureViewState. It passes the list of DepartureItem entries to
 * NextDepartures, which lays them out in order as plain text fragments and NextDepartureItem
 * times, each time marked with a notice or cancellation icon. The card's Column merges its
 * descendants and announces state.contentDescription, and the inner header and time rows clear
 * their own semantics so their text is not read again. Preview functions and fixed sample values
 * at the end drive the same composables.
 */
package no.calvadex.app.feature.departures.main.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import java.time.LocalDateTime
import no.calvadex.app.common.extensions.toComposeColor
import no.calvadex.app.feature.departures.details.ui.SituationsMessage
import no.calvadex.app.feature.departures.main.DepartureItem
import no.calvadex.app.feature.departures.main.DepartureViewState
import no.calvadex.app.feature.departures.main.NextDepartureData
import no.calvadex.app.feature.departures.main.SituationsPayload
import no.calvadex.lib.data.situation.Situation
import no.calvadex.lib.data.vehicle.QuayCapacity
import travel.model.Departure
import travel.model.Departure2
import travel.model.DepartureStatus
import travel.model.LegDetails
import travel.model.TimeRange
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.IconCircle
import no.renbeto.ds.view.TetCard
import no.renbeto.ds.view.TetEnums
import no.renbeto.ds.view.departure.DepartureResultEstimations
import no.renbeto.ds.view.departure.DepartureStatus as DepartureStatusView
import no.renbeto.ds.view.text.TetText
import no.renbeto.ds.view.trip.PuckContent
import no.renbeto.ds.view.trip.TransportBadge
import design.R

/**
 * Places the items in list order and wraps to a new line when the width runs out. No spacing is
 * added between items, so text fragments must carry their own spaces and separators. An empty list
 * yields only an empty padded row, but DepartureResultItem calls this only when the list is not
 * empty.
 */
@Composable
private fun NextDepartures(
    items: List<DepartureItem>
) {
    // The empty block removes every time and fragment from the accessibility tree, so only the
    // card's merged contentDescription speaks for them.
    FlowRow(
        modifier = Modifier
            .padding(
                horizontal = dimensionResource(R.dimen.content_padding),
                vertical = 12.dp
            )
            .clearAndSetSemantics {} // Both of the nested items are also children of the parent clickable which already is a11y
    ) {
        for (item in items) {
            when (item) {
                is DepartureItem.NextDepartureText -> {
                    TetText(
                        text = item.text,
                        style = TetTheme.typography.body
                    )
                }

                is DepartureItem.NextDeparture -> {
                    // Each time is drawn separately, so it can have its own icon and
                    // strike-through.
                    NextDepartureItem(item.data)
                }
            }
        }
    }
}

/**
 * Shows the sample sentence on its own, outside a card, inside TetTheme so the theme typography
 * and colours used below resolve.
 */
@Preview
@Composable
private fun NextDeparturesPreview() {
    TetTheme {
        val items = sampleVallaNor()
        NextDepartures(items)
    }
}

/**
 * Renders a card with the line badge, direction, departure estimations, upcoming departures and situations.
 *
 * @param state UI state representing the departure
 * @param onSituationClick Callback when the situations message is clicked
 * @param onDepartureClick Callback when this departure is clicked
 */
@Composable
fun DepartureResultItem(
    state: DepartureViewState,
    onSituationClick: (List<Situation>) -> Unit,
    onDepartureClick: () -> Unit,
) {
    // Badge, colours and direction are read from departure.line.
    val departure = state.departure
    // Whether this list is empty decides whether the divider and the upcoming-departures row
    // appear at all.
    val nextDepartures = state.nextDepartures

    // Content padding is zero because each section sets its own padding. The top item_spacing
    // padding separates cards stacked one above another.
    TetCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = dimensionResource(R.dimen.item_spacing))
            .padding(horizontal = dimensionResource(R.dimen.content_padding)),
        contentPadding = PaddingValues(0.dp),
        onClick = onDepartureClick,
        content = {
            Column(
                modifier = Modifier.semantics(mergeDescendants = true) {
                    // The merged Column announces this single description in place of its
                    // children's text. Anything readable inside must either be covered by
                    // contentDescription or be cleared, or it would be read twice.
                    contentDescription = state.contentDescription
                }
            ) {
                // Header: line information
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = dimensionResource(R.dimen.content_padding),
                            top = dimensionResource(R.dimen.content_padding),
                            end = dimensionResource(R.dimen.content_padding)
                        )
                        .clearAndSetSemantics {},
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Weight 1 gives the badge and destination whatever width the estimations
                    // leave over, so a long destination is cut with an ellipsis and does not push
                    // the estimations out of the row.
                    Row(
                        modifier = Modifier.weight(1f),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The badge shows the line's public code, and its background and text
                        // colours are converted from the line's transport mode details.
                        TransportBadge(
                            PuckContent.Label(
                                text = departure.line.publicCode,
                                backgroundColor = departure.line.transportModeDetails.color.toComposeColor(),
                                contentColor = departure.line.transportModeDetails.textColor.toComposeColor()
                            )
                        )
                        TetText(
                            modifier = Modifier
                                .padding(
                                    horizontal = dimensionResource(R.dimen.item_spacing)
                                ),
                            text = departure.line.destinationName,
                            style = TetTheme.typography.heading,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                    // The arguments are passed by position, so their order must match the callee's
                    // parameters. The first three are booleans, so swapping any two of them would
                    // still compile and would show the wrong flags.
                    DepartureResultEstimations(
                        state.hasFirstDepartureNotice,
                        state.hasFirstDepartureIncidents,
                        state.isFirstDepartureCancelled,
                        state.firstDepartureTime,
                        state.capacityIcon,
                        state.progressIndicator
                    )
                }
                // This gap below the header is always drawn, even when no divider or upcoming
                // departures follow it.
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.content_padding)))

                // Upcoming departures
                if (nextDepartures.isNotEmpty()) {
                    // The divider belongs with the upcoming departures and is drawn only when they
                    // are shown.
                    HorizontalDivider(color = TetTheme.colors.palette.divider)
                    NextDepartures(nextDepartures)
                }

                // Situations
                state.situationsPayload?.let { situationValue ->
                    SituationsMessage(
                        situationsMap = mapOf(situationValue.priority to situationValue.situations),
                        onSituationClicked = { onSituationClick(situationValue.situations) },
                        modifier = Modifier
                            .padding(
                                start = dimensionResource(R.dimen.inner_spacing),
                                end = dimensionResource(R.dimen.inner_spacing),
                                bottom = dimensionResource(R.dimen.inner_spacing)
                            )
                    )
                }
            }
        }
    )
}

/**
 * The first card has no situations payload, so it shows no situations message, and the second card
 * adds one, so the two variants can be compared.
 */
@Preview
@Composable
private fun DeparturesItemPreview() {
    TetTheme {
        Column {
            DepartureResultItem(
                state = sampleDepartureState,
                onSituationClick = { },
                onDepartureClick = { },
            )
            // Same as above, but with a VERY_SEVERE payload, so the situations message is
            // rendered below the upcoming departures.
            DepartureResultItem(
                state = sampleDepartureState.copy(
                    situationsPayload = SituationsPayload(
                        priority = Situation.Priority.VERY_SEVERE,
                        label = sampleSituation.title.orEmpty(),
                        situations = listOf(sampleSituation),
                    )
                ),
                onSituationClick = { },
                onDepartureClick = { },
            )
        }
    }
}

/**
 * A notice takes precedence over everything else: when hasNotice is true, only the notice icon is
 * shown, even if the departure is also cancelled or has an incident. Otherwise an incident or a
 * cancellation shows the cancellation icon. In the sample, the 10:00 departure has hasIncident
 * true and isCancelled false, so it gets the cancellation icon with no strike-through.
 */
@Composable
private fun NextDepartureItem(data: NextDepartureData) {
    Row {
        // The strike-through depends only on isCancelled, so a cancelled time is struck through
        // even when the notice icon replaces the cancellation icon.
        val decoration =
            if (data.isCancelled) {
                TextDecoration.LineThrough
            } else {
                TextDecoration.None
            }
        if (data.hasNotice) {
            NoticeIcon(TetEnums.Size2.SMALL)
        } else {
            if (data.hasIncident || data.isCancelled) {
                CancellationIcon(TetEnums.Size2.SMALL)
            }
        }
        TetText(
            text = data.departureTime,
            style = TetTheme.typography.body,
            textDecoration = decoration,
        )
    }
}

/**
 * The notice icon has a warning background. Its default size is NORMAL, but the only call in this
 * file passes SMALL. Horizontal inner_spacing keeps it clear of the time text beside it.
 */
@Composable
private fun NoticeIcon(
    size: TetEnums.Size2 = TetEnums.Size2.NORMAL
) {
    IconCircle(
        icon = R.drawable.ic_notice,
        color = TetTheme.colors.palette.icon,
        backgroundColor = TetTheme.colors.palette.warning,
        size = size,
        modifier = Modifier
            .padding(
                horizontal = dimensionResource(R.dimen.inner_spacing)
            )
    )
}

/**
 * The same error-coloured icon marks both incidents and cancellations, so the icon alone does not
 * tell them apart.
 */
@Composable
private fun CancellationIcon(
    size: TetEnums.Size2 = TetEnums.Size2.NORMAL,
) {
    IconCircle(
        icon = R.drawable.ic_cancellation,
        color = TetTheme.colors.palette.icon,
        backgroundColor = TetTheme.colors.palette.error,
        size = size,
        modifier = Modifier
            .padding(
                horizontal = dimensionResource(R.dimen.inner_spacing)
            )
    )
}

/**
 * The fragments read "Next in 4 min, 9:39 and 10:00". The 4 min entry shows the notice icon, 9:39
 * shows no icon, and 10:00 shows the cancellation icon because of its incident.
 */
private fun sampleVallaNor(): List<DepartureItem> {
    return listOf(
        DepartureItem.NextDepartureText("Next in "),
        DepartureItem.NextDeparture(data = NextDepartureData(
            departureTime = "4 min",
            hasNotice = true,
            hasIncident = false,
            isCancelled = false
        ),),
        DepartureItem.NextDepartureText(", "),
        DepartureItem.NextDeparture(data = NextDepartureData(
            departureTime = "9:39",
            hasNotice = false,
            hasIncident = false,
            isCancelled = false
        ),),
        DepartureItem.NextDepartureText(" and "),
        DepartureItem.NextDeparture(data = NextDepartureData(
            departureTime = "10:00",
            hasNotice = false,
            hasIncident = true,
            isCancelled = false
        ),),
    )
}

/**
 * This situation has NORMAL priority, but the second preview wraps it in a VERY_SEVERE payload and
 * uses its title as the label, falling back to an empty string when the title is null.
 */
private val sampleSituation = Situation(
    id = "RUT: SituationNumber :666803",
    priority = Situation.Priority.NORMAL,
    title = "Linje 19 har endret kjøremønster",
    description = "Retning Ljabru: Kjøres mellom Dronningens gate, og Ljabru som linje 19(" +
            "Majorstuen – Dronningens gate som linje 11. Retning Majorstuen: Kjøres som linje 11 til Stortorvet.Fra " +
            "Stortorvet kjøres som linje19 Majorstuen",
    advice = "Ordinære holdeplasser på linje 19 mellom Stortorvet og Majorstuen betjenes av linje 11, som også har " +
            "endret kjøremønster.",
    validToDate = null,
    superseded = false
)

/**
 * Both times are taken from LocalDateTime.now() when this property is first initialised, so the
 * values differ from run to run.
 */
private val sampleServiceJourney = Departure2(
    serviceJourneyId = "RUT:ServiceJourney:7428894b562ebd90cc6d9ad5f8131f40",
    departureTime = TimeRange(LocalDateTime.now(), LocalDateTime.now().minusMinutes(1)),
    situations = listOf(sampleSituation),
    operatingDate = "2024 - 05 - 31",
    state = DepartureStatus.Realtime,
)

// Line 29 towards Jernbanetorget, its next calls in the sentence above, no situations.
private val sampleDepartureState = DepartureViewState(
    departure = Departure(
        id = "RUT:Line:29",
        line = LegDetails(id = "RUT:Line:29", destinationName = "Jernbanetorget", directionText = "outbound", publicCode = "29"),
        estimatedCalls = listOf(sampleServiceJourney),
        situations = emptyList(),
    ),
    firstDepartureTime = "4 min",
    nextDepartures = sampleVallaNor(),
    situationsPayload = null,
    quayCapacity = QuayCapacity.create("NSR:Quay:1"),
    capacityIcon = null,
    quayId = "NSR:Quay:1",
    progressIndicator = DepartureStatusView.IN_ROUTE,
    contentDescription = "29 Jernbanetorget 4 min",
    isFirstDepartureCancelled = false,
    hasFirstDepartureIncidents = false,
    hasFirstDepartureNotice = false,
)
