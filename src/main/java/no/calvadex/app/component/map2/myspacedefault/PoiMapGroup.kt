/*
 * Shows fetched POIs through one PoiMapLayer and opens a POI bottom sheet on tap. The pois field
 * is shared: the fetch in onAttached, the selection changes observed from onResume and the tap
 * lookup all use it, and each write to it is pushed to the layer.
 */
package no.calvadex.app.component.map2.myspacedefault

import kotlinx.coroutines.launch
import no.calvadex.app.component.bottomsheet2.BottomSheetState
import no.calvadex.app.component.map2.FavouritesMapGroupHost
import no.calvadex.app.component.map2.MapBinding
import no.calvadex.app.component.map2.MapGroup
import no.calvadex.app.component.map2.observe
import no.calvadex.app.feature.map.item.MapItem
import no.calvadex.app.feature.map.usecase.POIUseCase
import no.calvadex.app.feature.poi.POIFeatureFlow

class PoiMapGroup(
    private val poiUseCase: POIUseCase,
    private val sheetState: BottomSheetState,
) : MapGroup(),
    FavouritesMapGroupHost {
    private var pois = emptyList<MapItem.POI>()
    private var poiLayer = PoiMapLayer(emptyList())

    override fun groupTypes(): List<MapBinding> = listOf(poiLayer)

    override fun onItemTapped(tappedItemId: String) {
        // Taps are matched by id against the current list, so an unknown id or a POI with a null
        // id does nothing.
        pois.firstOrNull { it.id == tappedItemId }?.let {
            val id = it.id
            if (id != null) {
                sheetState.show(POIFeatureFlow(id))
            }
        }
    }

    private fun updateSelectedId(id: String) {
        // With POIs a and b and id b, only b becomes selected, and an id that matches none clears
        // every selection.
        pois = pois.map { it.copy(selected = it.id == id) }
        poiLayer.updatePois(pois)
    }

    override fun onResume() {
        super.onResume()
        poiLayer.updatePois(pois)
        observe(presenter?.selectedItem) { mapItem ->
            updateSelectedId(mapItem?.id ?: "")
        }
    }

    override fun onAttached() {
        super.onAttached()
        // The fetched list replaces the old one whole, including any selected flags set before it
        // arrived.
        scope.launch {
            pois = poiUseCase.fetchPOIs()
            poiLayer.updatePois(pois)
        }
    }
}
