package no.calvadex.app.feature.travel.details.sheets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextDecoration
import app.feature.situation.SituationUtils
import app.result.LoadResult
import location2.GeoPoint
import no.calvadex.app.R
import no.calvadex.app.common.extensions.toComposeColor
import no.calvadex.app.feature.travel.details.MessageWithLoadingAnimation
import no.calvadex.app.feature.travel.details.TravelDetailsItem
import no.calvadex.app.feature.travel.details.TravelDetailsViewState
import no.calvadex.app.feature.travel.details.accessibility.StopPlaceDataForAccessibilityInfo
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.messages.Message
import no.renbeto.ds.view.messages.MessageAction
import no.renbeto.ds.view.messages.MessageType
import no.renbeto.ds.view.text.TetText
import travel.model.Leg

/**
 * The sheet's body: the ticket the trip needs, the update and login notices, the legs item by item,
 * and the save-trip button. The callbacks are positional, in TravelDetailsSheet's order.
 */
@Composable
fun TravelDetailsContent(
    uiState: TravelDetailsViewState,
    onLoginClicked: () -> Unit,
    onReloadClicked: () -> Unit,
    onRetryClicked: () -> Unit,
    onSaveTripClicked: (Boolean) -> Unit,
    onStopPlaceAccessibilityClicked: (StopPlaceDataForAccessibilityInfo) -> Unit,
    onInterchangeClicked: (Leg) -> Unit,
    onNoticeClicked: () -> Unit,
    onShowMap: (List<GeoPoint>) -> Unit,
    onBuyTicketClicked: (TravelDetailsItem.TransitHeader?) -> Unit,
) {
    val padding = dimensionResource(R.dimen.content_padding)
    Column(
        modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(padding),
        verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.content_spacing)),
    ) {
        (uiState.ticketForTripMessage as? LoadResult.Done)?.data?.let { ticket ->
            Message(
                text = ticket.text,
                type = MessageType.INFO,
                iconOverride = ticket.icon,
                action = ticket.action,
                onAction = ticket.onClick?.let { { onBuyTicketClicked(uiState.items.filterIsInstance<TravelDetailsItem.TransitHeader>().firstOrNull()) } },
            )
        }
        if (uiState.updateTripMessageState.show) {
            val update = uiState.updateTripMessageState
            MessageWithLoadingAnimation(
                text = update.lastUpdateText,
                loadingState = update.reloadState,
                onReload = if (update.reloadState == LoadingState.Error) onRetryClicked else onReloadClicked,
            )
        }
        if (uiState.showLoginNudge) {
            Message(
                text = stringResource(R.string.saved_trips_login_nudge),
                type = MessageType.INFO,
                action = MessageAction.Forward,
                onAction = onLoginClicked,
            )
        }
        uiState.items.forEach { item -> TravelDetailsItemRow(item, onStopPlaceAccessibilityClicked, onShowMap) }
        if (uiState.isSaveTripButtonVisible) {
            val isSaved = uiState.storedTripId != null
            PrimaryButton(
                text = stringResource(if (isSaved) R.string.delete_saved_trip else R.string.save_trip),
                onClick = { onSaveTripClicked(isSaved) },
                loadingState = uiState.saveTripButtonState,
            )
        }
    }
}

@Composable
private fun TravelDetailsItemRow(
    item: TravelDetailsItem,
    onStopPlaceAccessibilityClicked: (StopPlaceDataForAccessibilityInfo) -> Unit,
    onShowMap: (List<GeoPoint>) -> Unit,
) {
    when (item) {
        is TravelDetailsItem.Situations ->
            Message(
                text = SituationUtils.messageText(item.situations, LocalContext.current),
                type = MessageType.WARNING,
                action = MessageAction.Forward,
                onAction = item.onClick,
            )
        is TravelDetailsItem.TransitHeader -> Column(Modifier.semantics(mergeDescendants = true) { contentDescription = item.contentDescription }) {
            TimeAndPlace(item.expectedDepartureTimeString, item.departureStopName, item.isCancelled)
            TetText(
                text = listOf(item.lineName, "${item.quayType} ${item.quayName}".trim()).joinToString(" · "),
                color = item.color.toComposeColor(),
                modifier = Modifier.clearAndSetSemantics { },
            )
            val quayId = item.quayId
            if (item.showAccessibilityInfo && quayId != null) {
                Message(
                    text = stringResource(R.string.travel_accessibility_message),
                    type = MessageType.INFO,
                    action = MessageAction.Forward,
                    onAction = {
                        onStopPlaceAccessibilityClicked(
                            StopPlaceDataForAccessibilityInfo(quayId, item.departureStopName, item.quayName, item.quayDescription),
                        )
                    },
                )
            }
        }
        is TravelDetailsItem.TransitIntermediateStopsHeader ->
            TetText(text = item.headerText, color = item.color.toComposeColor(), isHeading = true)
        is TravelDetailsItem.TransitIntermediateStop -> Row(Modifier.semantics(mergeDescendants = true) { contentDescription = item.contentDescription }) {
            TimeAndPlace(item.departureTime, item.stopName, item.isCancelled)
        }
        is TravelDetailsItem.TransitFooter -> Row(Modifier.semantics(mergeDescendants = true) { contentDescription = item.contentDescription }) {
            TimeAndPlace(item.expectedArrivalTime ?: item.aimedArrivalTime, item.arrivalName, item.isCancelled)
        }
        is TravelDetailsItem.WalkingOrCycling -> Column(
            Modifier
                .clickable(onClickLabel = item.mapOnClickLabel) { onShowMap(item.points) }
                .semantics { contentDescription = item.contentTalkbackText },
        ) {
            if (item.isStartPositionVisible) TimeAndPlace(item.departureTime, item.departureName, false)
            if (item.isDurationVisible) TetText(text = item.durationText, color = TetTheme.colors.text.secondary)
            if (item.isEndPositionVisible) TimeAndPlace(item.arrivalTime, item.arrivalName, false)
        }
        is TravelDetailsItem.InterchangeNotice ->
            Message(text = item.title, type = MessageType.INFO, iconOverride = item.icon, action = MessageAction.Forward, onAction = item.onClick)
    }
}

@Composable
private fun TimeAndPlace(time: String, place: String, isCancelled: Boolean) {
    val decoration = if (isCancelled) TextDecoration.LineThrough else null
    Row(horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.content_spacing))) {
        TetText(text = time, textDecoration = decoration)
        TetText(text = place, textDecoration = decoration)
    }
}
