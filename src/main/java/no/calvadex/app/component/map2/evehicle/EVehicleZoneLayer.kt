/*
 * Draws electric-vehicle zones on a map style as one binding. bind adds the zone layers from the
 * zones currently held. updateZones replaces the held zones and, only when a style is present,
 * pushes them into the existing source.
 */
package no.calvadex.app.component.map2.evehicle

import android.content.Context
import com.mapbox.maps.Style
import no.calvadex.app.component.map2.LayerType
import no.calvadex.app.component.map2.MapBinding
import no.calvadex.app.feature.map.item.MapItem
import no.calvadex.app.feature.map.item.MapboxEVehicleZoneFactory

class EVehicleZoneLayer(
    private var eVehicleZones: List<MapItem.Zone>,
) : MapBinding {
    override var style: Style? = null
    override var context: Context? = null

    override val bindingTarget: LayerType = LayerType.EVehicleZone

    override val sourceIds: List<String> = listOf("E_VEHICLE_ZONE_SOURCE")

    override val layerIds: List<String> = listOf("E_VEHICLE_ZONE_")

    override fun bind(
        style: Style,
        context: Context,
    ) {
        super.bind(style, context)
        MapboxEVehicleZoneFactory.addZoneLayers(
            context = context,
            style = style,
            zones = eVehicleZones,
        )
    }

    fun updateZones(eVehicleZones: List<MapItem.Zone>) {
        // Stored even when there is no style yet, so a later bind draws this list instead of the
        // constructor's.
        this.eVehicleZones = eVehicleZones
        // With a null style nothing is drawn now; the zones wait for bind.
        style?.let { activeStyle ->
            MapboxEVehicleZoneFactory.updateZoneSource(
                style = activeStyle,
                zones = eVehicleZones,
            )
        }
    }
}
