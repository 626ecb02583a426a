/*
 * Draws an info bubble for a tapped e-vehicle zone on the map style, showing one chosen zone type.
 * The host sets style and context, then calls showBubble and later hideBubble on the same
 * instance.
 */
package no.calvadex.app.component.map2.evehicle

import android.content.Context
import com.mapbox.maps.Style
import no.calvadex.app.component.map2.LayerType
import no.calvadex.app.component.map2.MapBinding
import no.calvadex.app.feature.map.item.MapItem
import no.calvadex.app.feature.map.item.MapboxInfoBubbleFactory
import no.calvadex.lib.data.evehicle.model.EVehicleZoneType

class EVehicleZoneInfoBubbleBinding : MapBinding {
    override var style: Style? = null
        set(style) {
            field = style
        }
    override var context: Context? = null
        set(context) {
            field = context
        }

    override val bindingTarget: LayerType = LayerType.InfoBubble

    override val layerIds: List<String> = listOf("INFO_BUBBLE_")
    override val sourceIds: List<String> = listOf("INFO_BUBBLE_SOURCE_ID")

    /**
     * Picks by fixed priority: SpeedReduction, then Parking, then NoParking, otherwise the set's
     * first element. For example, {NoParking, Parking} gives Parking, and an empty set gives null.
     */
    private fun pickPrimaryRestriction(types: Set<EVehicleZoneType>): EVehicleZoneType? {
        return when {
            types.contains(EVehicleZoneType.SpeedReduction) -> EVehicleZoneType.SpeedReduction
            types.contains(EVehicleZoneType.Parking) -> EVehicleZoneType.Parking
            types.contains(EVehicleZoneType.NoParking) -> EVehicleZoneType.NoParking
            else -> types.firstOrNull()
        }
    }

    fun showBubble(zone: MapItem.Zone) {
        val relevantRestriction = pickPrimaryRestriction(zone.types)

        // Nothing is drawn when no type was picked, or when style or context has not been set yet.
        relevantRestriction?.let {
            context?.let { ctx ->
                style?.let { style ->
                    MapboxInfoBubbleFactory.addZoneBubble(
                        context = ctx,
                        style = style,
                        zone = zone,
                        zoneType = relevantRestriction,
                    )
                }
            }
        }
    }

    fun hideBubble() {
        // Delegates to initSource on the current style; with a null style this call does nothing.
        style?.let { MapboxInfoBubbleFactory.initSource(it) }
    }
}
