/*
 * Map binding for journey polylines whose list can be replaced after creation. bind runs the
 * default MapBinding step and then draws the current list through
 * MapboxServiceJourneyPolylineFactory. setPolyLines swaps the list and may redraw at once.
 */
package app.map.layer

import android.content.Context
import com.mapbox.maps.Style
import no.calvadex.app.component.map2.LayerType
import no.calvadex.app.component.map2.MapBinding
import no.calvadex.app.feature.map.item.MapItem
import no.calvadex.app.feature.map.item.MapboxServiceJourneyPolylineFactory

internal class PolyLineLayer(
    private var polyLines: List<MapItem.ServiceJourneyPolyline>
) : MapBinding {
    /**
     * This class never assigns these itself, and setPolyLines checks them to decide whether to
     * draw immediately.
     */
    override var style: Style? = null
    override var context: Context? = null
    override val bindingTarget: LayerType get() = LayerType.Journey
    override val layerIds: List<String> get() = listOf("polyline")
    override val sourceIds: List<String> get() = listOf("polylineServiceJourneyLineSource")

    override fun bind(style: Style, context: Context) {
        super.bind(style, context)
        MapboxServiceJourneyPolylineFactory.updateJourneyLines(polyLines, style, context)
    }

    /**
     * The lines are always stored. They are drawn now only when style and context are known;
     * otherwise the next bind draws them.
     */
    fun setPolyLines(polyLines: List<MapItem.ServiceJourneyPolyline>) {
        this.polyLines = polyLines
        // The mutable properties are copied into locals so that the null checks smart-cast them
        // for the factory call.
        val style = style ?: return
        val context = context ?: return
        MapboxServiceJourneyPolylineFactory.updateJourneyLines(this.polyLines, style, context)
    }
}
