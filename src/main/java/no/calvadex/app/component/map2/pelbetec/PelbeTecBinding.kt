/*
 * Draws city bike stations on the Bicycle layer and redraws them when the selection changes. bind
 * adds every station unselected through the factory. updateStations later refreshes the drawn
 * stations, but does nothing while style or context is still null.
 */
package no.calvadex.app.component.map2.pelbetec

import android.content.Context
import app.pelbetec.PelbeTecStation
import com.mapbox.maps.Style
import no.calvadex.app.component.map2.LayerType
import no.calvadex.app.component.map2.MapBinding
import no.calvadex.app.feature.map.item.MapItem
import no.calvadex.app.feature.map.item.MapboxPelbeTecStationFactory

/**
 * Map binding for city bike stations on the Bicycle layer, drawn through
 * MapboxPelbeTecStationFactory.
 */
class PelbeTecBinding(
    private val stations: List<PelbeTecStation>,
) : MapBinding {
    override var style: Style? = null
    override var context: Context? = null

    override val bindingTarget: LayerType get() = LayerType.Bicycle
    override val layerIds: List<String> get() = listOf("city_bike_")
    override val sourceIds: List<String> get() = listOf("city_bike_source")

    override fun bind(style: Style, context: Context) {
        super.bind(style, context)
        // The local list shadows the constructor property, and every station starts unselected.
        val stations = stations.map { MapItem.PelbeTecStation(selected = false, pelbeTecStation = it) }
        MapboxPelbeTecStationFactory.addStations(context, style, stations)
    }

    fun updateStations(stations: List<PelbeTecStation>, selectedStationId: String) {
        val currentStyle = this.style ?: return
        val currentContext = this.context ?: return

        // Only a station whose id equals selectedStationId is marked selected; an id that matches
        // no station in the list selects none.
        val pelbeTecMapItems = stations.map {
            MapItem.PelbeTecStation(
                selected = selectedStationId == it.id,
                pelbeTecStation = it,
            )
        }
        MapboxPelbeTecStationFactory.refreshStations(currentStyle, currentContext, pelbeTecMapItems)
    }
}
