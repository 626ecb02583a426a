/*
 * Defines a closed hierarchy of events, each either a payload-free singleton or a data class
 * carrying the values a handler needs. Because the base class is sealed, a `when` over HomeEvent
 * can be exhaustive without an else branch, so adding a subtype forces every such `when` to handle
 * it.
 */
package app.departure

import app.compose.search.SearchField
import app.compose.search.SearchTab
import app.fetch.PublicEvent
import app.fentetix.RentalVehicle
import no.calvadex.app.component.view.NearbyStopItem
import no.calvadex.lib.data.drt.model.DemandResponsiveTransportModel
import no.calvadex.lib.data.drt.model.DrtArea
import no.calvadex.lib.data.fentetix.FenteTixRental
import no.calvadex.lib.data.notice.UserNotice
import no.calvadex.lib.data.place.Place
import no.calvadex.lib.data.situation.Situation
import vellevo.StoredTripResult

sealed class HomeEvent {
    /**
     * The vehicle may be null while the rental is always present, so handlers must cope with a
     * rental that has no vehicle.
     */
    data class ActiveRentalClicked(
        val vehicle: RentalVehicle?,
        val rental: FenteTixRental,
    ) : HomeEvent()

    /**
     * Plain objects and data objects are both singletons; data objects also get a toString of just
     * their name instead of the default class-and-hash form.
     */
    object AddFavouriteClicked : HomeEvent()
    object BuyTicketClicked : HomeEvent()

    object ClearSearchClicked : HomeEvent()

    data object DelaysFeedbackClosed : HomeEvent()

    data object DelaysFeedbackRatedGood : HomeEvent()

    data object DelaysFeedbackSubmitted : HomeEvent()

    data class DemandResponsiveTransportActiveTripClicked(
        val activeTrip: DemandResponsiveTransportModel.Trip,
    ) : HomeEvent()

    data class DemandResponsiveTransportInformationClicked(
        val selectedArea: DrtArea,
    ) : HomeEvent()

    object LocationPermissionClicked : HomeEvent()

    data object FentetixOptionClicked : HomeEvent()

    data class NearbyPlaceClicked(
        val nearbyStopItem: NearbyStopItem,
    ) : HomeEvent()

    data class PublicEventClicked(
        val publicEvent: PublicEvent,
    ) : HomeEvent()

    data class SavedTripClicked(
        val storedTripResult: StoredTripResult,
    ) : HomeEvent()

    data class SavedTripLongPressed(
        val storedTripResult: StoredTripResult,
    ) : HomeEvent()

    /**
     * Carries the same payload type as SituationsClicked, so the two are told apart only by their
     * type, never by content.
     */
    data class SavedTripSituationsClicked(
        val situations: List<Situation>,
    ) : HomeEvent()

    /**
     * Both places are nullable, so handlers cannot assume either end of the search is set.
     */
    data class SearchEditFieldClicked(
        val searchSource: SearchTab,
        val field: SearchField,
        val fromPlace: Place?,
        val toPlace: Place?,
    ) : HomeEvent()

    object SearchSwapClicked : HomeEvent()

    data class SearchTabClicked(val tab: SearchTab) : HomeEvent()

    data class SituationsClicked(
        val situations: List<Situation>,
    ) : HomeEvent()

    data class SmartFavouriteTripSuggestionClicked(
        val smartFavouriteTripSuggestionItem: FavouriteDeparture,
    ) : HomeEvent()

    data object TorneDorClicked : HomeEvent()

    data class UserNoticeClicked(
        val notice: UserNotice,
    ) : HomeEvent()

    data class WeatherTileClicked(
        val text: String,
        val temperature: Int,
    ) : HomeEvent()
}
