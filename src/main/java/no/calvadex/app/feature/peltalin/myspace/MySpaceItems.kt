/*
 * Turns the home screen's list of MySpaceItem values into Compose UI. combineRowItems first merges
 * single-column items into DoubleItem rows, and maxHeight works out each merged row's height from
 * its two items. The MySpaceItem composable then draws each entry by matching its subtype, and
 * draws a DoubleItem by calling itself once for each half. Every user action goes back through the
 * one onClick callback as a HomeEvent, including the success result of the detailed delay-feedback
 * screen, whose launcher the composable owns.
 */
package no.calvadex.app.feature.peltalin.myspace

import android.app.Activity
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlin.math.max
import app.tornedor.TorneDorItem
import app.departure.FentetixOptions
import fentetix.ActiveRentalTile
import app.departure.FeedbackRepository
import app.departure.HomeEvent
import app.departure.MySpaceItem
import nearbyplaces.MySpaceNearbyItem
import no.calvadex.app.R
import no.calvadex.app.feature.fentetix.evehicle.main.getVendorBadgeRes
import no.calvadex.app.feature.search.results.SearchParameters
import no.calvadex.app.feature.search.results.list.SearchResult
import no.calvadex.app.feature.peltalin.feedback.DeviationFeedbackContract
import no.calvadex.app.feature.peltalin.feedback.DeviationFeedbackParameters
import no.calvadex.app.feature.peltalin.myspace.items.composable.drt.MySpaceDemandResponsiveTransportServiceAreaInformation
import no.calvadex.app.feature.peltalin.myspace.items.composable.drt.MySpaceDrtActiveTrip
import no.calvadex.app.feature.peltalin.myspace.items.composable.favourites.MySpaceFavouritesContent
import no.calvadex.app.feature.peltalin.myspace.items.composable.feedback.MySpaceDelaysFeedbackListItem
import no.calvadex.app.feature.peltalin.myspace.items.composable.feedback.MySpaceThankYouForFeedbackItem
import no.calvadex.lib.data.common.Outcome
import no.renbeto.ds.view.messages.Message
import no.renbeto.ds.view.messages.MessageAction
import no.renbeto.ds.view.messages.MessageType
import app.tornedor.MySpacePublicEventItem
import app.myspace.list.RowWithSameHeightItem
import app.welmevik.SavedTrip
import section.SectionTitle
import app.peltalin.smartfavorites.MySpaceSmartFavouritesItem
import c7.MySpaceUserNoticeV2Item

// Pairs up consecutive single-column items into one DoubleItem; one left without a partner comes last, alone.
fun List<MySpaceItem>.combineRowItems(): List<MySpaceItem> {
    // Wide items keep their input order, but a single-column item waits until its partner appears,
    // so any wide items between the two are emitted before the pair. Example: [A(span 1), B(span
    // 2), C(span 1)] yields [B, DoubleItem(A, C)].
    val result = mutableListOf<MySpaceItem>()
    var pairItem: MySpaceItem? = null
    // Kept alongside pairItem so the row's height can be worked out once the partner arrives; the
    // two are always set and cleared together.
    var pairItemHeight: Int? = null
    for (item in this) {
        // Null means the item was taken into a pending pair and must not be added on this pass.
        var itemToAdd: MySpaceItem? = item
        // Any columnSpan other than 1 passes through unchanged.
        if (item.columnSpan == 1) {
            if (pairItem != null) {
                // The second single-column item closes the pair, and the combined row takes the
                // place of both items in the output.
                itemToAdd =
                    MySpaceItem.DoubleItem(
                        firstItem = pairItem,
                        secondItem = item,
                        minHeight = maxHeight(pairItemHeight, item.minHeight),
                    )
                // Clearing the pending slot lets the next single-column item start a new pair.
                pairItem = null
                pairItemHeight = null
            } else {
                pairItemHeight = item.minHeight
                pairItem = item
                itemToAdd = null
            }
        }
        if (itemToAdd != null) {
            result.add(itemToAdd)
        }
    }
    // With an odd number of single-column items, one stays pending and is appended after
    // everything else, even if it came earlier in the input. Example: [A(1), B(2)] yields [B, A].
    pairItem?.let { result.add(it) }
    return result
}

/**
 * Returns the larger of two optional heights and ignores a missing one: (120, 150) gives 150,
 * (null, 150) gives 150, and (null, null) gives null.
 */
fun maxHeight(
    height1: Int?,
    height2: Int?,
): Int? {
    return if (height1 != null && height2 != null) {
        max(height1, height2)
    } else {
        height1 ?: height2
    }
}

/**
 * Draws one MySpaceItem according to its subtype; each interaction is forwarded as a HomeEvent
 * through onClick, and the caller's list code decides what each event does.
 */
@Composable
fun MySpaceItem(
    mySpaceItem: MySpaceItem,
    onClick: (HomeEvent) -> Unit,
    modifier: Modifier = Modifier,
    searchLauncher: ManagedActivityResultLauncher<SearchParameters, Outcome<SearchResult>>? = null,
) {
    // Registered on every composition whatever the item type, so the delay-feedback branch can
    // launch it. Only RESULT_OK from the feedback screen is reported; any other result code is
    // dropped.
    val feedbackLauncher =
        rememberLauncherForActivityResult(DeviationFeedbackContract()) { resultCode ->
            if (resultCode == Activity.RESULT_OK) {
                onClick(HomeEvent.DelaysFeedbackSubmitted)
            }
        }
    // DoubleItem calls this composable again for each half with the modifier supplied by the row
    // and no searchLauncher, and uses 182 dp as the row height when minHeight is null. The
    // CouldNotFetchWelmeVikAlert, SmartFavourite, SectionHeader and NearbyPlaces branches build
    // their own Modifier or pass none instead of applying the caller's modifier.
    when (mySpaceItem) {
        is MySpaceItem.CouldNotFetchWelmeVikAlert ->
            Message(
                mySpaceItem.errorMessage,
                Modifier.padding(
                    horizontal = dimensionResource(R.dimen.my_space_item_horizontal_padding),
                    vertical = dimensionResource(R.dimen.my_space_item_vertical_padding),
                ),
                MessageType.INFO,
                R.drawable.ic_saved_trips_alert,
            )
        is MySpaceItem.DoubleItem ->
            RowWithSameHeightItem(
                { itemModifier -> MySpaceItem(mySpaceItem.firstItem, onClick, itemModifier) },
                { itemModifier -> MySpaceItem(mySpaceItem.secondItem, onClick, itemModifier) },
                modifier,
                (mySpaceItem.minHeight ?: 182).dp,
            )
        is MySpaceItem.ActiveRental -> {
            // The tile shows the rental vendor's badge as its icon, and its click event carries
            // both the vehicle and the rental.
            val imageRes = mySpaceItem.rental.vendor.getVendorBadgeRes()
            ActiveRentalTile(
                duration = mySpaceItem.duration,
                distance = mySpaceItem.range,
                onGoToRentalClick = {
                    onClick(
                        HomeEvent.ActiveRentalClicked(
                            vehicle = mySpaceItem.vehicle,
                            rental = mySpaceItem.rental,
                        ),
                    )
                },
                icon = imageRes,
                modifier = modifier,
            )
        }

        is MySpaceItem.DemandResponsiveTransportInformation ->
            MySpaceDemandResponsiveTransportServiceAreaInformation(
                onClick = {
                    onClick(
                        HomeEvent.DemandResponsiveTransportInformationClicked(
                            selectedArea = mySpaceItem.selectedServiceArea,
                        ),
                    )
                },
                modifier = modifier,
            )

        is MySpaceItem.DemandResponsiveTransportActiveTrip -> {
            MySpaceDrtActiveTrip(
                state = mySpaceItem.tileState,
                onClick = {
                    onClick(
                        HomeEvent.DemandResponsiveTransportActiveTripClicked(
                            activeTrip = mySpaceItem.activeTrip,
                        ),
                    )
                },
                modifier = modifier,
            )
        }

        is MySpaceItem.FavouriteContent ->
            if (searchLauncher != null) {
                // Drawn only when the caller supplied searchLauncher; without it this item renders
                // nothing.
                MySpaceFavouritesContent(
                    modifier = modifier,
                    searchActivityLauncher = searchLauncher,
                )
            }

        is MySpaceItem.SavedTrip -> SavedTrip(
            onClick = { trip ->
                onClick(HomeEvent.SavedTripClicked(trip))
            },
            onLongClick = {
                onClick(HomeEvent.SavedTripLongPressed(it))
            },
            modifier = modifier,
            storedTripResult = mySpaceItem.savedTrip,
            title = mySpaceItem.title,
            contentDescription = mySpaceItem.contentDescription,
            expectedDepartureTimeText = mySpaceItem.expectedDepartureTimeText,
            clickLabel = stringResource(R.string.saved_trip_action_label),
            tagText = mySpaceItem.tagText,
        )

        is MySpaceItem.FentetixOptions ->
            FentetixOptions(
                showNewTag = mySpaceItem.showNewTag,
                onClick = {
                    onClick(HomeEvent.FentetixOptionClicked)
                },
                modifier = modifier,
            )

        is MySpaceItem.MySpacePublicEvent ->
            MySpacePublicEventItem(
                event = mySpaceItem.event,
                modifier = modifier,
                onClick = {
                    onClick(HomeEvent.PublicEventClicked(mySpaceItem.event))
                },
            )

        is MySpaceItem.SmartFavourite ->
            MySpaceSmartFavouritesItem(
                isLabel = mySpaceItem.isLoading,
                departure = mySpaceItem.smartFavourite,
                onClick = { smartFavorite ->
                    onClick(HomeEvent.SmartFavouriteTripSuggestionClicked(smartFavorite))
                },
            )

        is MySpaceItem.SectionHeader ->
            SectionTitle(
                mySpaceItem.text,
                false,
                Modifier.padding(horizontal = dimensionResource(R.dimen.my_space_item_horizontal_padding)),
            )

        is MySpaceItem.Notice -> {
            // The new tag shows until the notice has been previewed, and a click sends the notice
            // itself in the event.
            MySpaceUserNoticeV2Item(
                text = mySpaceItem.notice.previewText,
                showNewTag = !mySpaceItem.notice.hasBeenPreviewed,
                onClick = { onClick(HomeEvent.UserNoticeClicked(mySpaceItem.notice)) },
                modifier = modifier,
            )
        }

        is MySpaceItem.NearbyPlaces -> MySpaceNearbyItem(
            mySpaceItem.nearbyStopItems,
            { nearbyStopItem -> onClick(HomeEvent.NearbyPlaceClicked(nearbyStopItem)) },
            Modifier.padding(vertical = dimensionResource(R.dimen.my_space_item_vertical_padding)),
        )

        is MySpaceItem.MySpaceSituation ->
            Message(
                mySpaceItem.commonTitle,
                modifier,
                mySpaceItem.messageType,
                action = MessageAction.Forward,
                onClick = {
                    onClick(HomeEvent.SituationsClicked(mySpaceItem.situations))
                },
            )

        is MySpaceItem.TorneDor ->
            TorneDorItem(
                modifier = modifier,
                onClick = { onClick(HomeEvent.TorneDorClicked) },
            )

        is MySpaceItem.MySpaceThankYouForFeedback -> MySpaceThankYouForFeedbackItem(modifier)

        is MySpaceItem.MySpaceDeviceTimeWarning ->
            Message(stringResource(R.string.my_space_device_time_warning), modifier, MessageType.WARNING)

        is MySpaceItem.MySpaceDelaysFeedbackItem -> MySpaceDelaysFeedbackListItem(
            onCloseClick = { onClick(HomeEvent.DelaysFeedbackClosed) },
            modifier = modifier,
            onClick = { rating ->
                // Anything but a good rating opens the detailed feedback screen
                if (rating != FeedbackRepository.Good) {
                    // The chosen rating is passed in as the preselected feedback on the detail
                    // screen, and the screen's result comes back through feedbackLauncher's
                    // callback above.
                    feedbackLauncher.launch(
                        DeviationFeedbackParameters(options = mySpaceItem.feedbackOptions, selectedFeedback = rating),
                    )
                } else {
                    // A good rating is reported directly, without opening the feedback screen.
                    onClick(HomeEvent.DelaysFeedbackRatedGood)
                }
            },
        )
    }
}
