/*
 * Draws dock station info for city bike stations on the Bicycle layer under its own layer and
 * source ids, so it can sit beside the station markers. bind adds every station unselected.
 * updateStations rebuilds the items with the selection and passes them to the factory, returning
 * early while style or context is null.
 */
package no.calvadex.app.component.map2.pelbetec

import android.content.Context
import app.pelbetec.PelbeTecStation
import com.mapbox.maps.Style
import no.calvadex.app.component.map2.LayerType
import no.calvadex.app.component.map2.MapBinding
import no.calvadex.app.feature.map.item.MapItem
import no.calvadex.app.feature.map.item.MapboxPelbeTecDockStationInfoFactory

/**
 * Map binding for dock station info on the Bicycle layer. Its layer and source ids are separate
 * from PelbeTecBinding's.
 */
class PelbeTecDockStationBinding(
    private val stations: List<PelbeTecStation>,
) : MapBinding {
    override var style: Style? = null
    override var context: Context? = null

    override val bindingTarget: LayerType get() = LayerType.Bicycle
    override val layerIds: List<String> get() = listOf("city_bike_dock_station_")
    override val sourceIds: List<String> get() = listOf("city_bike_dock_station_source")

    override fun bind(style: Style, context: Context) {
        super.bind(style, context)
        // Every station starts unselected; a selection appears only after updateStations runs.
        val pelbeTecMapItems = stations.map { MapItem.PelbeTecStation(selected = false, pelbeTecStation = it) }
        MapboxPelbeTecDockStationInfoFactory.addStations(context, style, pelbeTecMapItems)
    }

    fun updateStations(stations: List<PelbeTecStation>, selectedStationId: String) {
        val currentStyle = this.style ?: return
        val currentContext = this.context ?: return
        // Selection is by exact id match against selectedStationId, so a new list that still holds
        // the selected id keeps its highlight.
        val pelbeTecMapItems = stations.map {
            MapItem.PelbeTecStation(
                selected = selectedStationId == it.id,
                pelbeTecStation = it,
            )
        }

        MapboxPelbeTecDockStationInfoFactory.updateStations(currentContext, currentStyle, pelbeTecMapItems)
    }
}
