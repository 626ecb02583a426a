/*
 * Defines the closed set of things the map can draw, each variant carrying the data its layer
 * needs plus an optional id handed to the MapItem base. Most variants take the id from the model
 * they wrap, and five pass nothing, leaving it null. Puck, Zone, Trip and Tooltip declare the id
 * as their own constructor property. The only logic is in the FenteTixRental companion factories.
 */
package no.calvadex.app.feature.map.item

import androidx.annotation.ColorInt
import com.mapbox.geojson.Geometry
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import no.calvadex.app.feature.travel.drt.trip.DemandResponsiveTransportMapItem
import no.calvadex.lib.data.evehicle.model.EVehicleZoneType
import no.calvadex.lib.data.evehicle.model.ParkingRule
import no.calvadex.lib.data.evehicle.model.Vendor
import no.calvadex.lib.data.favourites.FavouritePlace
import no.calvadex.lib.data.place.Place
import no.calvadex.lib.data.place.PlaceDetails
import no.calvadex.lib.data.poi.PointOfInterest
import no.calvadex.lib.data.vehicle.VehicleProgress
import no.calvadex.lib.data.vehiclerental.model.RentalProductType
import no.calvadex.lib.data.vehiclerental.model.VehicleRental
import app.pelbetec.PelbeTecRental
import location2.GeoPoint
import travel.model.Duration
import travel.model.Journey
import travel.model.Leg
import travel.model.MainMode
import travel.model.MapRenteBex
import travel.model.ThemeColor
import travel.model.TransportModeDetails

/**
 * The id is open so variants can override it. Data-class equals and hashCode use only each
 * subclass's own constructor properties, so id counts toward equality only where a variant
 * declares it as override val.
 */
sealed class MapItem(
    open val id: String? = null,
) {
    /**
     * Keyed by the station's id. Because selected is part of equality, the same station selected
     * and unselected compares unequal.
     */
    data class PelbeTecStation(
        val selected: Boolean,
        val pelbeTecStation: app.pelbetec.PelbeTecStation,
    ) : MapItem(pelbeTecStation.id)

    /**
     * Passes no id, so id is null for every rental item, and equality rests on the locations,
     * vendor and product type.
     */
    data class FenteTixRental(
        val userLocation: GeoPoint,
        val vehicleLocation: GeoPoint?,
        val vendor: Vendor,
        val rentalProductType: RentalProductType,
    ) : MapItem() {
        companion object {
            /**
             * Matches vehicleRentalToItem, and
             * vehicleLocation defaults to null.
             */
            fun rentalToItem(
                rental: PelbeTecRental,
                userLocation: GeoPoint,
                vehicleLocation: GeoPoint? = null,
            ) = FenteTixRental(
                userLocation = userLocation,
                vehicleLocation = vehicleLocation,
                vendor = rental.vendor,
                rentalProductType = rental.rentalProductType,
            )

            /**
             * Same mapping as rentalToItem but from a VehicleRental. Only vendor and
             * rentalProductType are read from the rental; the locations come from the caller.
             */
            fun vehicleRentalToItem(
                rental: VehicleRental,
                userLocation: GeoPoint,
                vehicleLocation: GeoPoint? = null,
            ) = FenteTixRental(
                userLocation = userLocation,
                vehicleLocation = vehicleLocation,
                vendor = rental.vendor,
                rentalProductType = rental.rentalProductType,
            )
        }
    }

    data class DemandResponsiveTransportTrip(
        val demandResponsiveTransportMapItem: DemandResponsiveTransportMapItem,
    ) : MapItem()

    /**
     * Uses the line id as the item id, so two polylines for one line share an id but stay unequal
     * if their points or color differ.
     */
    data class ServiceJourneyPolyline(
        val lineId: String,
        val transportModeDetails: TransportModeDetails,
        val polyline: List<GeoPoint>,
        val color: ThemeColor,
    ) : MapItem(lineId)

    data class EVehicle(
        val selected: Boolean,
        val eVehicle: no.calvadex.lib.data.evehicle.model.EVehicleLite,
    ) : MapItem(eVehicle.id)

    /**
     * Unlike most variants, id is a constructor property with a default, so it is compared in
     * equals and also handed to the base.
     */
    data class Puck(
        override val id: String = "",
        val location: GeoPoint,
        val description: String?,
        val publicCode: String,
    ) : MapItem(id)

    /**
     * Keyed by the wrapped place id, the same key FavouriteStopPlace uses, so one place shown both
     * ways gives two items with one id.
     */
    data class Favourite(
        val selected: Boolean,
        val favourite: FavouritePlace,
        val favouriteLokaliseString: String,
    ) : MapItem(favourite.place.id)

    data class FavouriteStopPlace(
        val selected: Boolean,
        val favourite: FavouritePlace,
    ) : MapItem(favourite.place.id)

    /**
     * Keyed by journey.id. The subscriptionInitialBounds default builds a new flow holding null
     * for each instance, and that property takes part in equality.
     */
    data class JourneyMapItem(
        val color: ThemeColor,
        val journey: Journey,
        val selectedPlace: Place,
        val transportModeDetails: TransportModeDetails,
        val vehicle: VehicleProgress.VehicleProgressUpdate? = null,
        val subscriptionInitialBounds: StateFlow<List<GeoPoint>?> = MutableStateFlow(null),
        @ColorInt val cancelledColor: Int,
        val isVehiclePositionTurnedOn: Boolean,
    ) : MapItem(journey.id)

    /**
     * Keyed by the id of the place inside the stop-place details.
     */
    data class StopPlace(
        val selected: Boolean,
        val stopPlace: PlaceDetails.StopPlace,
    ) : MapItem(stopPlace.place.id)

    data class TorneDor(
        val paradeRoutes: List<List<GeoPoint>>,
        val crossings: List<GeoPoint>,
        val startingPoints: List<GeoPoint>,
    ) : MapItem()

    data class POI(
        val selected: Boolean,
        val poi: PointOfInterest,
    ) : MapItem(poi.id)

    /**
     * The id is read from vehicle.id once, at construction. Assigning a new vehicle later
     * leaves id unchanged.
     */
    data class Vehicle(
        @ColorInt val color: Int,
        val publicCode: String?,
        val transportModeDetails: TransportModeDetails,
        var vehicle: VehicleProgress.VehicleProgressUpdate,
        val pointsToFitInCameraViewport: List<GeoPoint>,
    ) : MapItem(vehicle.id)

    /**
     * geometry is a GeoJSON geometry rather than a GeoPoint list, and because types is a set,
     * repeated zone types collapse.
     */
    data class Zone(
        override val id: String,
        val types: Set<EVehicleZoneType>,
        val geometry: Geometry,
        val parkingMode: ParkingRule,
    ) : MapItem(id)

    /**
     * The explicit id is compared along with selected, so toggling selection yields a different
     * item for the same trip id.
     */
    data class Trip(
        override val id: String,
        val selected: Boolean,
        val legs: List<Leg>,
        val duration: Duration,
        val suggestionIndex: Int,
        val travelType: MainMode,
        val tripPolyline: List<GeoPoint>,
    ) : MapItem(id)

    data class InfoBubbleMapItem(
        val location: GeoPoint,
        val eVehicleZoneType: EVehicleZoneType,
    ) : MapItem()

    /**
     * legs hold MapRenteBex values rather than the Leg type that Trip carries, and no id is
     * passed.
     */
    data class RouteToSelectedMarker(
        val legs: List<MapRenteBex>,
        val duration: Duration,
        val distance: Int,
    ) : MapItem()

    /**
     * bottomPadding and suffix are part of equality, so changing either yields a new item even
     * when the id, location and text match.
     */
    data class Tooltip(
        override val id: String,
        val location: GeoPoint,
        val tooltipText: String,
        val bottomPadding: Int,
        val suffix: String,
    ) : MapItem(id)
}
