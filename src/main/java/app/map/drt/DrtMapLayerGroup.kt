/*
 * Wraps a single DrtServiceLayer built from the given DrtArea and returns it as the only binding
 * of this map group.
 */
package app.map.drt

import no.calvadex.app.component.map2.MapBinding
import no.calvadex.app.component.map2.MapGroup
import no.calvadex.lib.data.drt.model.DrtArea

class DrtMapLayerGroup(
    demandResponsiveTransportServiceArea: DrtArea,
) : MapGroup() {
    private val layer = DrtServiceLayer(demandResponsiveTransportServiceArea)

    override fun groupTypes(): List<MapBinding> = listOf(layer)
}
