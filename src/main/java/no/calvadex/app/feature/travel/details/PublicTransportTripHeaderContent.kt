/*
 * Draws the header of a public transport trip's details screen as one padded column. The column
 * holds the title header, a row of transit legs beside the trip duration, an optional ticket
 * message and an optional notice that the trip has departed. The cancelled and arrival-passed
 * flags gate the ticket message, pick the spacer above the departed notice and decide whether the
 * duration is struck through. Callbacks pass closing and notice dismissal back to the caller, and
 * three previews render the cancelled, departed and status-tag cases.
 */
package no.calvadex.app.feature.travel.details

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
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import app.result.LoadResult
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.messages.Message
import no.renbeto.ds.view.messages.MessageAction
import no.renbeto.ds.view.messages.MessageType
import no.renbeto.ds.view.text.TetText
import no.renbeto.ds.view.trip.DynamicTransitLegsLayout
import no.renbeto.ds.view.trip.PuckContent
import no.renbeto.ds.view.trip.RenteBexList
import no.renbeto.ds.view.trip.TransportBadge
import preview.ThemePreviews
import app.travel.tripheader.PublicTransportTripHeader

/**
 * Stateless header: everything it shows comes from the parameters, and the notice only goes away
 * when the caller passes isPassedTripNoticeLayoutVisible as false.
 */
@Composable
internal fun PublicTransportTripHeaderContent(
    tripLegsData: List<PuckContent>,
    illustrationId: Int?,
    journeyStart: String,
    journeyEnd: String,
    tagText: String?,
    journeyDuration: String,
    isTripArrivalTimePassed: Boolean,
    ticketForTripMessageState: LoadResult<TicketForTripMessageState>,
    isPassedTripNoticeLayoutVisible: Boolean,
    isTripCancelled: Boolean,
    headerContentDescription: TravelDetailsHeaderContentDescription,
    onCloseClicked: () -> Unit,
    onDepartedTripDismissed: () -> Unit,
) {
    // Only start and end padding is set here, so every child shares the same side inset and
    // vertical gaps come from the spacers below.
    Column(
        modifier = Modifier.padding(
            start = dimensionResource(R.dimen.trip_header_spacing),
            end = dimensionResource(R.dimen.trip_header_spacing),
        ),
    ) {
        // statusTextRes is fixed to null, so tagText is the only status source; a null tagText
        // gives the header no status text.
        PublicTransportTripHeader(
            journeyStart = journeyStart,
            journeyEnd = journeyEnd,
            isCancelled = isTripCancelled,
            statusText = tagText,
            statusTextRes = null,
            headerContentDescription = headerContentDescription,
            onCloseClicked = onCloseClicked,
        )

        // A Row measures its unweighted children first, so the duration text gets its width before
        // the weighted legs layout takes what remains.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(R.dimen.trip_header_legs_spacing)),
        ) {
            // fill = false lets the legs take less than the leftover width. Single legs draw as
            // badges and the overflow label draws as a badge on the overflow background colour.
            // The trailing lambda gets a mode and an index and hands them, with the full leg list,
            // to RenteBexList.
            DynamicTransitLegsLayout(
                // The leg pucks are hidden from accessibility services.
                modifier = Modifier
                    .weight(weight = 1f, fill = false)
                    .fillMaxWidth()
                    .clearAndSetSemantics { },
                tripLegsDataList = tripLegsData,
                leg = { data -> TransportBadge(badge = data) },
                label = { label -> TransportBadge(badge = PuckContent.Label(backgroundColor = TetTheme.colors.badge.overflowBackground, text = label)) },
            ) { mode, index ->
                RenteBexList(tripLegsData, mode, index)
            }
            // The visible duration is struck through when the trip is cancelled, so a cancelled
            // "25 min" still shows but reads as void.
            TetText(
                text = journeyDuration,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .clearAndSetSemantics {
                        // clearAndSetSemantics replaces the text's own semantics, so screen
                        // readers announce durationText instead of the visible duration string.
                        contentDescription = headerContentDescription.durationText
                    },
                style = TetTheme.typography.body,
                color = TetTheme.colors.text.primary,
                textDecoration = if (isTripCancelled) TextDecoration.LineThrough else TextDecoration.None,
            )
        }
        // With no data in the load state, dataOrNull gives null and the ticket message is skipped.
        val ticketForTripMessage = ticketForTripMessageState.dataOrNull
        // The ticket message appears only when the trip has not arrived, is not cancelled and has
        // message data. If any of these fails, neither the message nor its spacer is drawn.
        if (!isTripArrivalTimePassed && !isTripCancelled && ticketForTripMessage != null) {
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.trip_header_spacing)))
            Message(
                text = ticketForTripMessage.text,
                modifier = Modifier.semantics { },
                type = MessageType.INFO,
                iconOverride = ticketForTripMessage.icon,
                action = ticketForTripMessage.action,
                onClick = ticketForTripMessage.onClick,
            )
        }

        // The notice depends only on isPassedTripNoticeLayoutVisible, whatever the other flags
        // are.
        if (isPassedTripNoticeLayoutVisible) {
            // The gap above the notice uses the same condition as the ticket message (without the
            // data check). Example: the departed preview has isTripArrivalTimePassed = true, so it
            // takes trip_header_spacing.
            Spacer(
                modifier = Modifier.height(
                    if (!isTripArrivalTimePassed && !isTripCancelled) {
                        dimensionResource(R.dimen.trip_header_legs_spacing)
                    } else {
                        dimensionResource(R.dimen.trip_header_spacing)
                    },
                ),
            )
            // The dismiss action calls onDepartedTripDismissed. The notice itself stays on screen
            // until the caller changes the visibility flag.
            Message(
                text = stringResource(R.string.trip_departed_notice),
                type = MessageType.INFO,
                iconOverride = R.drawable.ic_trip_departed,
                action = MessageAction.Dismiss,
                onClick = onDepartedTripDismissed,
            )
        }
    }
}

@ThemePreviews
@Composable
private fun TripHeaderContentCancelledTripPreview(
    @PreviewParameter(TravelDetailsPreviewProvider::class) state: TravelDetailsViewState,
) {
    TetTheme {
        // isTripCancelled = true strikes through "25 min" and blocks the ticket message, and with
        // the notice flag false only the header, legs and duration show.
        PublicTransportTripHeaderContent(
            tripLegsData = emptyList(),
            illustrationId = null,
            journeyStart = "Stop A",
            journeyEnd = "Stop B",
            tagText = null,
            journeyDuration = "25 min",
            isTripArrivalTimePassed = false,
            ticketForTripMessageState = LoadResult.Empty,
            isPassedTripNoticeLayoutVisible = false,
            isTripCancelled = true,
            headerContentDescription = TravelDetailsHeaderContentDescription("", "", ""),
            onCloseClicked = {},
            onDepartedTripDismissed = {},
        )
    }
}

@ThemePreviews
@Composable
private fun TripHeaderContentDepartedTripPreview(
    @PreviewParameter(TravelDetailsPreviewProvider::class) state: TravelDetailsViewState,
) {
    TetTheme {
        // The arrival has passed and the notice flag is true, so the departed notice appears under
        // trip_header_spacing and no ticket message is drawn.
        PublicTransportTripHeaderContent(
            tripLegsData = emptyList(),
            illustrationId = null,
            journeyStart = "Stop A",
            journeyEnd = "Stop B",
            tagText = null,
            journeyDuration = "25 min",
            isTripArrivalTimePassed = true,
            ticketForTripMessageState = LoadResult.Empty,
            isPassedTripNoticeLayoutVisible = true,
            isTripCancelled = false,
            headerContentDescription = TravelDetailsHeaderContentDescription("", "", ""),
            onCloseClicked = {},
            onDepartedTripDismissed = {},
        )
    }
}

@Preview
@Composable
private fun TripHeaderContentRailReplacement() {
    TetTheme {
        // tagText "Rail replacement" reaches the header as its status text. This preview uses
        // plain @Preview and takes no preview parameter.
        PublicTransportTripHeaderContent(
            tripLegsData = emptyList(),
            illustrationId = null,
            journeyStart = "Stop A",
            journeyEnd = "Stop B",
            tagText = "Rail replacement",
            journeyDuration = "25 min",
            isTripArrivalTimePassed = false,
            ticketForTripMessageState = LoadResult.Empty,
            isPassedTripNoticeLayoutVisible = false,
            isTripCancelled = false,
            headerContentDescription = TravelDetailsHeaderContentDescription("", "", ""),
            onCloseClicked = {},
            onDepartedTripDismissed = {},
        )
    }
}
