/*
 * Renders the peek content of the trip details sheet from a TravelDetailsViewState: a drag handle,
 * then one of two trip headers chosen by the trip's main mode, with fixed spacing around them. The
 * state is only read. The two callbacks pass straight through to whichever header is shown, so the
 * caller decides what closing and dismissing do.
 */
package no.calvadex.app.feature.travel.details.sheets

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.PreviewParameter
import no.calvadex.app.R
import no.calvadex.app.common.extensions.toComposeColor
import no.calvadex.app.common.extensions.toLegData
import no.calvadex.app.feature.travel.details.TravelDetailsPreviewProvider
import no.calvadex.app.feature.travel.details.TravelDetailsViewState
import no.calvadex.app.feature.travel.details.DirectModeTripHeaderContent
import no.calvadex.app.feature.travel.details.PublicTransportTripHeaderContent
import no.renbeto.ds.themes.TetTheme
import preview.ComponentPreview
import travel.model.MainMode

@Composable
fun TravelDetailsPeekContent(
    viewState: TravelDetailsViewState,
    onCloseClicked: () -> Unit,
    onPassedTripNoticeLayoutDismissed: () -> Unit,
) {
    // The interop connection lets scrolling in this column take part in nested scrolling with a
    // View-based parent that hosts it.
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .nestedScroll(rememberNestedScrollInteropConnection()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The handle is decorative: a null content description plus invisibleToUser keeps screen
        // readers from announcing it.
        Image(
            painter = painterResource(R.drawable.bottom_sheet_handle),
            contentDescription = null,
            modifier =
                Modifier
                    .padding(top = dimensionResource(R.dimen.peek_handle_top_padding))
                    .align(Alignment.CenterHorizontally)
                    .semantics { invisibleToUser() },
        )
        Spacer(Modifier.height(dimensionResource(R.dimen.peek_content_spacing)))

        // Any mode other than PublicTransport takes the single-mode header, so a new MainMode
        // value would also fall into this branch.
        if (viewState.trip.tripType != MainMode.PublicTransport) {
            // Header colors come from the first leg, so this branch needs at least one leg,
            // because first() throws on an empty list. A missing walk or bicycle duration shows as
            // an empty string.
            DirectModeTripHeaderContent(
                travelType = viewState.trip.tripType,
                headerTopColor = viewState.trip.legs.first().transportModeDetails.color.toComposeColor(),
                headerFontTopColor = viewState.trip.legs.first().transportModeDetails.textColor.toComposeColor(),
                durationText = viewState.walkBicycleDurationText.orEmpty(),
                distanceText = viewState.distanceText,
                timeText = viewState.journeyStartTime,
                modifier = Modifier.padding(top = dimensionResource(R.dimen.peek_content_spacing)),
                onCloseClicked = onCloseClicked,
            )
        } else {
            // Each leg is converted with toLegData in its original order, and a null end time
            // becomes an empty string. The header's onDepartedTripDismissed is wired to
            // onPassedTripNoticeLayoutDismissed.
            PublicTransportTripHeaderContent(
                tripLegsData = viewState.trip.legs.map { it.toLegData() },
                illustrationId = viewState.illustrationId,
                journeyStart = viewState.journeyStartTime,
                journeyEnd = viewState.journeyEndTime.orEmpty(),
                tagText = viewState.plannedTime,
                journeyDuration = viewState.journeyDuration,
                isTripArrivalTimePassed = viewState.isTripArrivalTimePassed,
                ticketForTripMessageState = viewState.ticketForTripMessage,
                isPassedTripNoticeLayoutVisible = viewState.isPassedTripNoticeLayoutVisible,
                isTripCancelled = viewState.isTripCancelled,
                headerContentDescription = viewState.headerContentDescription,
                onCloseClicked = onCloseClicked,
                onDepartedTripDismissed = onPassedTripNoticeLayoutDismissed,
            )
        }

        Spacer(Modifier.height(dimensionResource(R.dimen.peek_bottom_spacing)))
    }
}

/**
 * Renders one preview per state supplied by TravelDetailsPreviewProvider inside TetTheme, with
 * no-op callbacks.
 */
@ComponentPreview
@Composable
private fun TravelDetailsPeekScreenPreview(
    @PreviewParameter(TravelDetailsPreviewProvider::class) viewState: TravelDetailsViewState,
) = TetTheme {
    TravelDetailsPeekContent(
        viewState = viewState,
        onCloseClicked = { },
        onPassedTripNoticeLayoutDismissed = { },
    )
}
