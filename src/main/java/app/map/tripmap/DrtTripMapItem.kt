package app.map.tripmap

import location2.GeoPoint
import no.calvadex.app.component.map2.MapBinding
import no.calvadex.app.component.map2.MapGroup
import no.calvadex.app.feature.travel.drt.trip.DemandResponsiveTransportMapItem
import no.calvadex.lib.data.drt.model.DemandResponsiveTransportModel

/** The on-demand trip on the map: its paths and stops, and the vehicle's last position. */
class DrtTripMapItem(trip: DemandResponsiveTransportModel) : MapGroup() {
    var tripItem: DemandResponsiveTransportMapItem = DemandResponsiveTransportMapItem.fromDomainModel(trip)
        private set
    var vehiclePosition: GeoPoint? = null
        private set

    override fun groupTypes(): List<MapBinding> = emptyList()

    fun update(trip: DemandResponsiveTransportModel) {
        tripItem = DemandResponsiveTransportMapItem.fromDomainModel(trip)
        releasePresenter()
    }

    fun updateVehicle(position: GeoPoint?) {
        vehiclePosition = position
        releasePresenter()
    }

    fun clearVehicle() = updateVehicle(null)
}
