/*
 * Screen state for the POI sheet: the selected POI and the nearby ones.
 */
package no.calvadex.app.feature.poi

import no.calvadex.app.feature.map.item.MapItem

internal data class POIViewState(
    val selectedPOI: MapItem.POI?,
    val nearByPOI: List<MapItem.POI>,
)
