/*
 * Map binding that draws one fixed trip, claiming one layer id and four source ids. bind runs the
 * default MapBinding step and then adds the trip to the style through MapboxTripFactory. refresh
 * repeats that addition only when both style and context are set, and otherwise does nothing.
 */
package app.map.layer

import android.content.Context
import com.mapbox.maps.Style
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.component.map2.LayerType
import no.calvadex.app.component.map2.MapBinding
import no.calvadex.app.feature.map.item.MapItem
import no.calvadex.app.feature.map.item.MapboxTripFactory

class TripLayer(
    val data: MapItem.Trip,
    private val resourceProvider: ResourceProvider
) : MapBinding {
    override var context: Context? = null
    override var style: Style? = null

    override val bindingTarget: LayerType get() = LayerType.Trip
    override val layerIds: List<String> get() = listOf("trip")

    /**
     * All four sources are listed under the single "trip" layer id.
     */
    override val sourceIds: List<String> get() {
        return listOf(
            "tripStopSource",
            "tripIntermediateStopSource",
            "tripDestinationSource",
            "tripLineSource",
        )
    }

    override fun bind(style: Style, context: Context) {
        super.bind(style, context)
        MapboxTripFactory.addTripToStyle(data, style, context, resourceProvider)
    }

    fun refresh() {
        // The properties are copied into locals so that the null checks smart-cast them for the
        // factory call.
        val context = context
        val style = style

        if (context != null && style != null) {
            MapboxTripFactory.addTripToStyle(data, style, context, resourceProvider)
        }
    }
}
