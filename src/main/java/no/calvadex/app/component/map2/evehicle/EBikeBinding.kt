/*
 * Places a fixed list of e-bikes on a Mapbox style as unselected map items through
 * MapboxEBikeFactory. On request it rebuilds the source data with a selection flag.
 * updateSelection acts only while the style property is non-null.
 */
package no.calvadex.app.component.map2.evehicle

import android.content.Context
import androidx.annotation.MainThread
import com.mapbox.maps.Style
import no.calvadex.app.component.map2.LayerType
import no.calvadex.app.component.map2.MapBinding
import no.calvadex.app.feature.map.item.MapItem
import no.calvadex.app.feature.map.item.MapboxEBikeFactory
import no.calvadex.lib.data.evehicle.model.EVehicleLite

class EBikeBinding(
    private val eBikes: List<EVehicleLite>,
) : MapBinding {
    override val bindingTarget: LayerType
        get() = LayerType.EVehicle
    override var context: Context? = null
    override var style: Style? = null
    override val layerIds: List<String>
        get() = listOf("ElectricBike_")

    override val sourceIds: List<String>
        get() = listOf("ElectricBike_Source", "ElectricBike_SelectedSource")

    override fun bind(style: Style, context: Context) {
        super.bind(style, context)
        // Every bike starts unselected at bind time, and selection is applied later only through
        // updateSelection.
        val items = eBikes.map { MapItem.EVehicle(selected = false, eVehicle = it) }
        MapboxEBikeFactory.setupStyle(context, style, items)
    }

    @MainThread
    override fun unbind(style: Style) {
        super.unbind(style)
    }

    fun updateSelection(
        eBikes: List<EVehicleLite>,
        selectedEBikeId: String,
    ) {
        // This does nothing while style is null. A bike is marked selected when its id equals
        // selectedEBikeId, so ids [a, b] with b give a false and b true, and an id matching
        // nothing clears every selection.
        this.style?.let { style ->
            val items =
                eBikes.map { eBike ->
                    MapItem.EVehicle(selected = eBike.id == selectedEBikeId, eVehicle = eBike)
                }
            MapboxEBikeFactory.updateSources(style, items)
        }
    }
}
