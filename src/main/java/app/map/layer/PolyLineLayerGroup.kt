/*
 * Map group with a single PolyLineLayer, created with an empty list and reported as its only
 * binding. updatePolyLines pushes new lines into that layer and then calls the inherited
 * releasePresenter.
 */
package app.map.layer

import no.calvadex.app.component.map2.MapBinding
import no.calvadex.app.component.map2.MapGroup
import no.calvadex.app.feature.map.item.MapItem

class PolyLineLayerGroup : MapGroup() {

    private val polyLineLayer = PolyLineLayer(emptyList())

    override fun groupTypes(): List<MapBinding> {
        return listOf(polyLineLayer)
    }

    fun updatePolyLines(polylines: List<MapItem.ServiceJourneyPolyline>) {
        polyLineLayer.setPolyLines(polylines)
        releasePresenter()
    }
}
