/*
 * Does the same for scooters as the e-bike binding does for bikes. bind turns the constructor list
 * into unselected MapItem.EVehicle entries and hands them to MapboxEScooterFactory.
 * updateSelection rebuilds the scooter sources from a new list, with the items matching an id
 * flagged.
 */
package no.calvadex.app.component.map2.evehicle

import android.content.Context
import androidx.annotation.MainThread
import com.mapbox.maps.Style
import no.calvadex.app.component.map2.LayerType
import no.calvadex.app.component.map2.MapBinding
import no.calvadex.app.feature.map.item.MapItem
import no.calvadex.app.feature.map.item.MapboxEScooterFactory
import no.calvadex.lib.data.evehicle.model.EVehicleLite

class EScooterBinding(
    private val eScooters: List<EVehicleLite>,
) : MapBinding {
    override val bindingTarget: LayerType
        get() = LayerType.EVehicle
    override var style: Style? = null
    override var context: Context? = null
    override val layerIds: List<String>
        get() = listOf("Scooter_")

    override val sourceIds: List<String>
        get() = listOf("Scooter_Source", "Scooter_SelectedSource")

    @MainThread
    override fun unbind(style: Style) {
        super.unbind(style)
    }

    override fun bind(style: Style, context: Context) {
        super.bind(style, context)
        // The constructor list is used only here, and later updates take their list as an
        // argument, so it can differ from what was bound.
        val items = eScooters.map { item -> MapItem.EVehicle(selected = false, eVehicle = item) }
        MapboxEScooterFactory.addScooterToStyle(context, style, items)
    }

    fun updateSelection(
        eScooters: List<EVehicleLite>,
        selectedEScooterId: String,
    ) {
        // This uses the stored style, not a parameter, so nothing happens while it is null. A
        // scooter's selected flag is plain id equality with selectedEScooterId, so repeated ids
        // would all be flagged.
        style?.let { style ->
            val items =
                eScooters.map { eScooter ->
                    MapItem.EVehicle(selected = eScooter.id == selectedEScooterId, eVehicle = eScooter)
                }

            MapboxEScooterFactory.updateScooterSources(style, items)
        }
    }
}
