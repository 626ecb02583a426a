/*
 * Models the items a screen can show as one sealed hierarchy, each case carrying the data its tile
 * needs plus layout hints from the base class. Every case here passes a column span of 2 and none
 * sets fullWidth, so cases differ in layout mainly by priority and, for DoubleItem, by minHeight.
 * Cases without an explicit priority fall back to BELOW_SEARCH.
 */
package app.departure

import app.fetch.PublicEvent
import app.fentetix.RentalVehicle
import app.result.LoadResult
import no.calvadex.app.component.view.NearbyStopItem
import no.calvadex.app.feature.peltalin.myspace.items.composable.drt.DrtTileState
import no.calvadex.lib.data.drt.model.DemandResponsiveTransportModel
import no.calvadex.lib.data.drt.model.DrtArea
import no.calvadex.lib.data.fentetix.FenteTixRental
import no.calvadex.lib.data.notice.UserNotice
import no.calvadex.lib.data.situation.Situation
import no.calvadex.lib.data.travel.model.FeedbackOption
import no.renbeto.ds.view.messages.MessageType
import vellevo.StoredTripResult

/**
 * The base hints are open so data classes can override them as constructor properties; a null
 * minHeight means no minimum.
 */
sealed class MySpaceItem(
    open val columnSpan: Int,
    open val fullWidth: Boolean = false,
    open val minHeight: Int? = null,
    open val priority: Placement = Placement.BELOW_SEARCH,
) {
    /**
     * Priority is a constructor parameter here, so a caller can place a header in any slot; the
     * overriding property wins over the base default.
     */
    data class SectionHeader(
        val text: String,
        val hasSmallTopPadding: Boolean = false,
        override val priority: Placement = Placement.BELOW_SEARCH,
    ) : MySpaceItem(2)

    data object FavouriteContent : MySpaceItem(2)

    /**
     * Either half can be any MySpaceItem, including another DoubleItem; minHeight is both
     * overridden and forwarded to the base.
     */
    data class DoubleItem(
        val firstItem: MySpaceItem,
        val secondItem: MySpaceItem,
        override val minHeight: Int?,
    ) : MySpaceItem(2, minHeight = minHeight)

    data class MySpaceSituation(
        val commonTitle: String,
        val situations: List<Situation>,
        val messageType: MessageType,
    ) : MySpaceItem(2, priority = Placement.TOP)

    data class DemandResponsiveTransportActiveTrip(
        val activeTrip: DemandResponsiveTransportModel.Trip,
        val tileState: DrtTileState,
    ) : MySpaceItem(2, priority = Placement.THIRD)

    data object MySpaceDeviceTimeWarning : MySpaceItem(2)

    data class SavedTrip(
        val title: String,
        val savedTrip: StoredTripResult,
        val contentDescription: String,
        val expectedDepartureTimeText: String,
        val tagText: String?,
    ) : MySpaceItem(2)

    data class Notice(
        val notice: UserNotice,
    ) : MySpaceItem(2)

    data class MySpacePublicEvent(
        val event: PublicEvent,
    ) : MySpaceItem(2)

    data object TorneDor : MySpaceItem(2)

    data class NearbyPlaces(
        val nearbyStopItems: List<LoadResult<NearbyStopItem>>,
    ) : MySpaceItem(2)

    data class DemandResponsiveTransportInformation(
        val selectedServiceArea: DrtArea,
    ) : MySpaceItem(2, priority = Placement.LAST)

    data class FentetixOptions(
        val showNewTag: Boolean,
    ) : MySpaceItem(2, priority = Placement.LAST)

    data class CouldNotFetchWelmeVikAlert(
        val errorMessage: String,
    ) : MySpaceItem(2)

    data object MySpaceThankYouForFeedback : MySpaceItem(2)

    data class MySpaceDelaysFeedbackItem(
        val feedbackOptions: List<FeedbackOption>,
    ) : MySpaceItem(2)

    data class ActiveRental(
        val duration: String,
        val rental: FenteTixRental,
        val vehicle: RentalVehicle?,
        val range: Int?,
    ) : MySpaceItem(2, priority = Placement.SECOND)

    /**
     * smartFavourite defaults to null, so a loading tile can be built from isLoading alone.
     */
    data class SmartFavourite(
        val isLoading: Boolean,
        val smartFavourite: FavouriteDeparture? = null,
    ) : MySpaceItem(2)

    /**
     * Ordinals follow declared order from TOP to LAST, so inserting a constant shifts every later
     * ordinal.
     */
    enum class Placement {
        TOP,
        SECOND,
        THIRD,
        BELOW_SEARCH,
        LAST,
    }
}
