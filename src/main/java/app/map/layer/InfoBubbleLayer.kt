/*
 * Map binding that claims one layer id and one source id for the info-bubble type. bind runs the
 * default MapBinding step first and then has MapboxTooltipFactory add the fixed tooltip list to
 * the style. The list is set at construction and cannot be replaced.
 */
package app.map.layer

import android.content.Context
import com.mapbox.maps.Style
import no.calvadex.app.component.map2.LayerType
import no.calvadex.app.component.map2.MapBinding
import no.calvadex.app.feature.map.item.MapItem
import no.calvadex.app.feature.map.item.MapboxTooltipFactory

class InfoBubbleLayer(val data: List<MapItem.Tooltip>) : MapBinding {
    override var context: Context? = null
    override var style: Style? = null
    override val bindingTarget: LayerType get() = LayerType.InfoBubble
    override val layerIds: List<String> get() = listOf("Tooltip")
    override val sourceIds: List<String> get() = listOf("TooltipSource")

    override fun bind(style: Style, context: Context) {
        super.bind(style, context)
        MapboxTooltipFactory.addTooltips(context, style, data)
    }
}
