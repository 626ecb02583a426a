/*
 * Keeps a POI list and draws it on the "poi" layer from the "poisource" source. Each update stores
 * the list so that bind draws the latest one, and the map style is only changed once style is
 * non-null.
 */
package no.calvadex.app.component.map2.myspacedefault

import android.content.Context
import com.mapbox.maps.Style
import no.calvadex.app.component.map2.LayerType
import no.calvadex.app.component.map2.MapBinding
import no.calvadex.app.feature.map.item.MapItem
import no.calvadex.app.feature.map.item.MapboxPOIFactory

class PoiMapLayer(
    pois: List<MapItem.POI>,
) : MapBinding {
    private var pois = pois
    override val bindingTarget: LayerType get() = LayerType.Poi
    override val layerIds: List<String> get() = listOf("poi")
    override val sourceIds: List<String> get() = listOf("poisource")
    override var style: Style? = null
    override var context: Context? = null

    override fun bind(
        style: Style,
        context: Context,
    ) {
        super.bind(style, context)
        MapboxPOIFactory.addPoiLayers(context, style, pois)
    }

    fun updatePois(updatedList: List<MapItem.POI>) {
        pois = updatedList
        // Before style is set, the list is only stored for the next bind.
        style?.let {
            MapboxPOIFactory.updatePois(it, updatedList)
        }
    }
}
