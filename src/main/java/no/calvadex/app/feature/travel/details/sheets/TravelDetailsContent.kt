/*
 * Renders the trip detail sheet's body from a TravelDetailsViewState and passes taps to the
 * caller's callbacks or to an item's own onClick. The only state kept here is which legs have
 * their intermediate stops expanded. Items are drawn in the order the view model lists them. A
 * TransitIntermediateStopsHeader sets a flag that decides whether the TransitIntermediateStop rows
 * after it appear, and the next TransitFooter clears it, so each leg must list its header, then
 * its stops, then its footer. TravelDetailsSideEffects collects the view model's state on its own
 * and speaks its assertive announcement each time that text changes.
 */
package no.calvadex.app.feature.travel.details.sheets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.login.compose.LoginCell
import location2.GeoPoint
import no.calvadex.app.R
import no.calvadex.app.compose.common.measureDepartureAndArrivalTime
import no.calvadex.app.feature.travel.details.MessageWithLoadingAnimation
import no.calvadex.app.feature.travel.details.TravelDetailsItem
import no.calvadex.app.feature.travel.details.TravelDetailsViewModel
import no.calvadex.app.feature.travel.details.TravelDetailsViewState
import no.calvadex.app.feature.travel.details.accessibility.StopPlaceDataForAccessibilityInfo
import no.calvadex.app.feature.travel.suggestions.ui.SaveTripButtonWithAnimation
import no.calvadex.app.feature.travel.suggestions.ui.TravelSuggestionsState
import no.calvadex.app.feature.travel.details.detailitems.TransitFooterItem
import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.messages.Message
import no.renbeto.ds.view.messages.MessageAction
import no.renbeto.ds.view.messages.MessageType
import travel.details.detailitems.TransitHeaderItem
import travel.details.detailitems.TransitIntermediateStopItem
import travel.details.detailitems.TransitSituationsItem
import travel.details.detailitems.TravelDetailsItemsList
import travel.details.detailitems.WalkingOrCyclingItem
import travel.details.detailitems.transitIntermediateStopsHeaderItem
import travel.model.Leg

/**
 * The trip's whole leg list under the sheet's peek: the save button (for a public-transport trip), the login nudge,
 * the reload message (the ticket message is the peek's), then each item row, the time column as wide as the widest
 * departure/arrival time.
 */
@Composable
fun TravelDetailsContent(
    uiState: TravelDetailsViewState,
    onLoginClicked: () -> Unit,
    onReload: () -> Unit,
    onRetry: () -> Unit,
    onSaveTripClicked: (Boolean) -> Unit,
    onStopAccessibilityClicked: (StopPlaceDataForAccessibilityInfo) -> Unit,
    onInterchangeClicked: (Leg) -> Unit,
    onNoticeClicked: () -> Unit,
    onShowMap: (List<GeoPoint>) -> Unit,
    onBuyTicketClicked: (TravelDetailsItem.TransitHeader?) -> Unit,
) {
    // Which legs' intermediate stops are open; they start closed, as the view model builds them.
    val openStops = remember(uiState.trip.id) { mutableStateMapOf<Leg, Boolean>() }
    // Rows are 12 dp apart, and the whole column is inset horizontally by content_spacing.
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = dimensionResource(R.dimen.content_spacing)),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        if (uiState.isSaveTripButtonVisible) {
            // the view model's saving state (loading, saved, failed) shows on the button; a stored trip's button removes it
            val isSaved = uiState.storedTripId != null
            // The label becomes the button's content description, so a screen reader says delete
            // or save depending on whether the trip is stored. It is resolved here because
            // stringResource can only be called in composition, not inside the semantics block.
            val label = stringResource(if (isSaved) R.string.delete_saved_trip else R.string.save)
            // The click passes isSaved, so the handler learns whether to remove or to store the
            // trip; onAnimationEnd does nothing here.
            SaveTripButtonWithAnimation(
                modifier = Modifier.align(Alignment.End).semantics { contentDescription = label },
                state = when (uiState.saveTripButtonState) {
                    LoadingState.Loading -> TravelSuggestionsState.Loading
                    LoadingState.Success -> TravelSuggestionsState.Success
                    LoadingState.Error -> TravelSuggestionsState.Error
                    LoadingState.Default -> if (isSaved) TravelSuggestionsState.Delete else TravelSuggestionsState.Save
                },
                onClick = { onSaveTripClicked(isSaved) },
                onAnimationEnd = {},
            )
        }
        // The nudge shows only when the state asks for it, and a tap goes straight to
        // onLoginClicked.
        if (uiState.showLoginNudge) LoginCell(stringResource(R.string.login_prompt), onLoginClicked)
        val update = uiState.updateTripMessageState
        if (update.show) {
            // The message's action depends on the reload state: after a failed reload (Error) it
            // calls onRetry, and in every other state it calls onReload.
            MessageWithLoadingAnimation(update.lastUpdateText, update.reloadState, if (update.reloadState == LoadingState.Error) onRetry else onReload)
        }
        // The list measures the time column with widthMeasureLayout and hands that width to
        // content, so every row's time column lines up; each item gets it as width or lineHeight.
        TravelDetailsItemsList(
            modifier = Modifier.fillMaxWidth(),
            content = { width ->
                Column {
                    // Holds whether the current leg's stops are open while the items are walked in
                    // order. It is a plain local that starts false each time this lambda runs, so
                    // it only carries from a header to the stops that follow it.
                    var stopsOpen = false
                    uiState.items.forEach { item ->
                        when (item) {
                            is TravelDetailsItem.Situations -> TransitSituationsItem(item, width, item.onClick)
                            is TravelDetailsItem.TransitHeader -> TransitHeaderItem(
                                item = item,
                                lineHeight = width,
                                onAccessibilityClicked = {
                                    onStopAccessibilityClicked(
                                        StopPlaceDataForAccessibilityInfo(item.quayId.orEmpty(), item.departureStopName, item.quayName, item.quayDescription),
                                    )
                                },
                                onCapacityClicked = {},
                            )
                            is TravelDetailsItem.TransitIntermediateStopsHeader -> {
                                // A leg not yet in openStops reads null, which is not true, so it
                                // counts as closed.
                                stopsOpen = openStops[item.leg] == true
                                // The header is drawn from a copy whose intermediateStopsOpen
                                // comes from the local map, overriding the view model's value.
                                transitIntermediateStopsHeaderItem(item.copy(intermediateStopsOpen = stopsOpen), width) {
                                    // Writing to the snapshot state map recomposes the list; the
                                    // captured stopsOpen is the value at draw time, so a closed
                                    // leg (false) is stored as true.
                                    openStops[item.leg] = !stopsOpen
                                }
                            }
                            is TravelDetailsItem.TransitIntermediateStop -> if (stopsOpen) TransitIntermediateStopItem(item, width)
                            is TravelDetailsItem.TransitFooter -> {
                                // Resetting at the footer stops one leg's open state from showing
                                // the next leg's stops.
                                stopsOpen = false
                                TransitFooterItem(item, width) {
                                    // A footer tap opens accessibility info for the arrival quay;
                                    // a missing quayId becomes an empty string, just as it does
                                    // for headers.
                                    onStopAccessibilityClicked(
                                        StopPlaceDataForAccessibilityInfo(item.quayId.orEmpty(), item.arrivalName, item.arrivalQuayName, item.quayDescription),
                                    )
                                }
                            }
                            is TravelDetailsItem.WalkingOrCycling -> WalkingOrCyclingItem(width, uiState.trip.tripType, item) { onShowMap(item.points) }
                            is TravelDetailsItem.InterchangeNotice ->
                                Message(text = item.title, type = MessageType.INFO, iconOverride = item.icon, action = MessageAction.Forward, onAction = item.onClick)
                        }
                    }
                }
            },
            widthMeasureLayout = { uiState.is24HoursVisible.measureDepartureAndArrivalTime() },
        )
    }
}

/** Reads out what the view model announces (a trip stored or removed) as the sheet's live announcement. */
@Composable
fun TravelDetailsSideEffects(viewModel: TravelDetailsViewModel) {
    val view = LocalView.current
    // Collecting here recomposes on every state change, but the effect below only restarts when
    // the announcement value itself changes.
    val uiState by viewModel.uiState.collectAsState()
    val announcement = uiState.talkbackAssertiveAnnouncement
    // Because the effect is keyed on the text, the same announcement twice in a row is spoken only
    // once; a null announcement says nothing.
    LaunchedEffect(announcement) {
        announcement?.let { view.announceForAccessibility(it) }
    }
}
