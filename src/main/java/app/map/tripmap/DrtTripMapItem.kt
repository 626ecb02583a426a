/*
 * Keeps the current trip model and an optional vehicle position, and exposes them through
 * groupTypes as two map bindings. Each binding draws from those fields when bind runs, so update
 * and updateVehicle only replace the state and call releasePresenter.
 */
package app.map.tripmap

import android.content.Context
import com.mapbox.geojson.Point
import com.mapbox.maps.Style
import location2.GeoPoint
import no.calvadex.app.component.map2.LayerType
import no.calvadex.app.component.map2.MapBinding
import no.calvadex.app.component.map2.MapGroup
import no.calvadex.app.feature.map.item.MapItem
import no.calvadex.app.feature.map.item.MapboxDemandResponsiveTripFactory
import no.calvadex.app.feature.map.item.MapboxDemandResponsiveVehicleFactory
import no.calvadex.app.feature.travel.drt.trip.DemandResponsiveTransportMapItem
import no.calvadex.lib.data.drt.model.DemandResponsiveTransportModel

/** The on-demand trip on the map: its paths and stops, and the vehicle's last position. */
class DrtTripMapItem(trip: DemandResponsiveTransportModel) : MapGroup() {
    /**
     * Rebuilt from the model at construction and in update. The private setter keeps other classes
     * from changing it.
     */
    var tripItem: DemandResponsiveTransportMapItem = DemandResponsiveTransportMapItem.fromDomainModel(trip)
        private set
    /**
     * Null until updateVehicle gives a point. While it is null, the vehicle binding draws nothing
     * on bind.
     */
    var vehiclePosition: GeoPoint? = null
        private set

    /**
     * Layer and source share one id, the trip factory's idPrefix. bind runs the default bind
     * before adding the trip items.
     */
    private val tripBinding = object : MapBinding {
        override val bindingTarget = LayerType.Trip
        override val layerIds = listOf(MapboxDemandResponsiveTripFactory.idPrefix)
        override val sourceIds = listOf(MapboxDemandResponsiveTripFactory.idPrefix)
        override var style: Style? = null
        override var context: Context? = null

        override fun bind(style: Style, context: Context) {
            super.bind(style, context)
            MapboxDemandResponsiveTripFactory.addTripItems(MapItem.DemandResponsiveTransportTrip(tripItem), style, context)
        }
    }

    /**
     * Owns only the icon source and no layers. unbind removes the vehicle from the style before
     * the default unbind runs.
     */
    private val vehicleBinding = object : MapBinding {
        override val bindingTarget = LayerType.VehiclePosition
        override val layerIds = emptyList<String>()
        override val sourceIds = listOf(MapboxDemandResponsiveVehicleFactory.vehicleIconSourceId)
        override var style: Style? = null
        override var context: Context? = null

        override fun bind(style: Style, context: Context) {
            super.bind(style, context)
            // Point.fromLngLat takes longitude first, so the GeoPoint's longitude is passed before
            // its latitude.
            vehiclePosition?.let { MapboxDemandResponsiveVehicleFactory.updateVehiclePosition(context, style, Point.fromLngLat(it.longitude, it.latitude)) }
        }

        override fun unbind(style: Style) {
            MapboxDemandResponsiveVehicleFactory.removeFromStyle(style)
            super.unbind(style)
        }
    }

    override fun groupTypes(): List<MapBinding> = listOf(tripBinding, vehicleBinding)

    fun update(trip: DemandResponsiveTransportModel) {
        tripItem = DemandResponsiveTransportMapItem.fromDomainModel(trip)
        releasePresenter()
    }

    fun updateVehicle(position: GeoPoint?) {
        vehiclePosition = position
        releasePresenter()
    }

    /**
     * The next bind then skips the vehicle update, while unbind still calls removeFromStyle.
     */
    fun clearVehicle() = updateVehicle(null)
}
