/*
 * Draws vehicle markers onto a Mapbox style and lets them be redrawn or removed later. bind runs
 * the inherited binding first and then passes the constructor's list to
 * MapboxVehiclePositionFactory, while the later calls use the stored style.
 */
package no.calvadex.app.component.map2.vehicleposition

import android.content.Context
import com.mapbox.maps.Style
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.component.map2.LayerType
import no.calvadex.app.component.map2.MapBinding
import no.calvadex.app.component.map2.removeStylesWithPrefix
import no.calvadex.app.feature.map.item.MapItem
import no.calvadex.app.feature.map.item.MapboxVehiclePositionFactory

/**
 * Map binding for the vehicle position, used to display current vehicle location
 */
class VehiclePositionMapBinding(
    val data: List<MapItem.Vehicle>,
    val resourceProvider: ResourceProvider,
) : MapBinding {
    /**
     * Read by refreshAll, removeVehicle and updateItems; each of them does nothing while this is
     * null.
     */
    override var context: Context? = null
    override var style: Style? = null

    override val bindingTarget: LayerType
        get() = LayerType.VehiclePosition

    override val layerIds: List<String>
        get() = listOf("VEHICLE_POSITION")
    override val sourceIds: List<String>
        get() = listOf("VEHICLE_POSITION_VEHICLE_SOURCE_ID")

    override fun bind(
        style: Style,
        context: Context
    ) {
        super.bind(style, context)
        // The constructor list is drawn only here; newer lists arrive through updateItems, which
        // leaves data unchanged.
        MapboxVehiclePositionFactory.updateVehicles(resourceProvider, style, data)
    }

    fun refreshAll() {
        // Calls removeStylesWithPrefix on the style once per layer id, which here is the single id
        // "VEHICLE_POSITION".
        layerIds.forEach { layerId ->
            style?.removeStylesWithPrefix(layerId)
        }
    }

    fun removeVehicle(vehicleId: String) {
        style?.let { MapboxVehiclePositionFactory.removeVehicle(it, vehicleId) }
    }

    fun updateItems(updatedList: List<MapItem.Vehicle>) {
        style?.let { MapboxVehiclePositionFactory.updateVehicles(resourceProvider, it, updatedList) }
    }
}
