/*
 * Defines a closed set of routes, where each subclass carries the arguments for one kind of sheet:
 * trip details, a point of interest, a map long-press, nearby departures, vehicle rental,
 * departures, public events, travel suggestions, e-vehicles and demand-responsive transport.
 * Because the sealed class and every subclass are @Serializable, kotlinx.serialization can encode
 * any route polymorphically. This means every property type must itself be serializable. Nullable
 * properties are the only inputs a route can be built without.
 */
package no.calvadex.app.feature.peltalin.sheet2.component

import app.pelbetec.PelbeTecStation
import app.feature.flows.TripSheetParams
import app.fetch.PublicEvent
import kotlinx.serialization.Serializable
import no.calvadex.app.component.map2.longpress.MapGroup
import no.calvadex.app.component.map2.longpress.ReverseSearchResult
import no.calvadex.app.feature.departures.main.ui.DeparturePlace
import no.calvadex.app.feature.fentetix.pelbetec.ui.main.activetrip.ActiveTripParams
import no.calvadex.app.feature.fentetix.common.RentalFlowSource
import no.calvadex.app.feature.travel.drt.trip.DemandResponseTransportViewState
import no.calvadex.lib.data.drt.model.DemandResponsiveTransportModel
import no.calvadex.lib.data.drt.model.DrtArea
import no.calvadex.lib.data.evehicle.model.EVehicleLite
import no.calvadex.lib.data.evehicle.model.Vendor
import no.calvadex.lib.data.place.Place
import no.calvadex.lib.data.place.PlaceToPlace
import no.calvadex.lib.data.vehicle.QuayCapacity
import no.calvadex.lib.data.vehiclerental.model.RentalProductType
import vellevo.WalkRequest

/**
 * The class discriminator kotlinx.serialization writes is each subclass's serial name, so renaming
 * or moving a subclass changes the encoded form of that route.
 */
@Serializable
sealed class SheetRoute {
    @Serializable
    data class TravelDetails(
        val travelDetailsParameters: TripSheetParams,
    ) : SheetRoute()

    /**
     * A data object takes no arguments, and decoding it yields the same single instance that is
     * encoded.
     */
    @Serializable
    data object MySpace : SheetRoute()

    @Serializable
    data class Poi(
        val id: String,
    ) : SheetRoute()

    /**
     * reverseSearch is nullable, so this route can be built from the map group alone.
     */
    @Serializable
    data class LongPress(
        val reverseSearch: ReverseSearchResult?,
        val mapGroup: MapGroup,
    ) : SheetRoute()

    @Serializable
    data class Nearby(
        val place: DeparturePlace,
    ) : SheetRoute()

    /**
     * shouldUseRentalV3 is a nullable Boolean, so null is a third value distinct from false.
     */
    @Serializable
    data class PelbeTec(
        val pelbeTecStation: PelbeTecStation?,
        val allowRenting: Boolean,
        val rentalFlowSource: RentalFlowSource,
        val isStationSelectedFromMapByUser: Boolean,
        val shouldUseRentalV3: Boolean?,
        val vendor: Vendor,
        val rentalProductType: RentalProductType,
    ) : SheetRoute() {
        /**
         * This getter has no backing field, so it is not serialized and always equals the negation
         * of allowRenting; for example, allowRenting = false gives true.
         */
        val isRentingDisabled: Boolean
            get() = !allowRenting
    }

    @Serializable
    data class ActivePelbeTec(
        val parameters: ActiveTripParams,
    ) : SheetRoute()

    @Serializable
    data class Departures(
        val initialDeparturePlace: String,
    ) : SheetRoute()

    /**
     * The property type is written fully qualified because this route class has the same simple
     * name, DepartureDetails.
     */
    @Serializable
    data class DepartureDetails(
        val initialDepartureDetails: travel.model.DepartureDetails,
        val selectedDeparture: String?,
        val selectedDepartureOperationalDate: String?,
        val quayId: String,
        val quayCapacity: QuayCapacity?,
    ) : SheetRoute()

    @Serializable
    data class PublicEventSheet(
        val publicEvent: PublicEvent,
    ) : SheetRoute()

    @Serializable
    data class TravelSuggestions(
        val initialPlaceToPlace: PlaceToPlace,
        val searchParameters: WalkRequest?,
    ) : SheetRoute()

    @Serializable
    data class EVehicle(
        val eVehicleLite: EVehicleLite,
        val rentalFlowSource: RentalFlowSource,
        val isScooterVendorAppInstalled: Boolean,
        val isEVehicleSelectedByUser: Boolean,
    ) : SheetRoute()

    @Serializable
    data class DemandResponseTransport(
        val initialTrip: DemandResponsiveTransportModel.Trip,
        val initialFromPlace: Place?,
        val initialToPlace: Place?,
    ) : SheetRoute()

    @Serializable
    data class DemandResponsiveTransportTripSummary(
        val tripSummary: DemandResponseTransportViewState.TripSummaryState,
    ) : SheetRoute()

    @Serializable
    data class DemandResponsiveTransportServiceArea(
        val serviceArea: DrtArea,
    ) : SheetRoute()
}
