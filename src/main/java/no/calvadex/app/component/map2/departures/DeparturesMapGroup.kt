/*
 * Turns departure groups into map pucks, one per quay of each group whose transport mode is among
 * the given details. The result goes to a single PucksMapBinding. That binding starts with an
 * empty list, so no pucks appear until updatePucksMapItem runs.
 */
package no.calvadex.app.component.map2.departures

import kotlinx.coroutines.launch
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.component.map2.MapBinding
import no.calvadex.app.component.map2.MapGroup
import no.calvadex.app.feature.map.item.MapItem
import travel.model.DepartureGroup
import travel.model.TransportModeDetails
import travel.model.TransportModeWithType

class DeparturesMapGroup(
    resourceProvider: ResourceProvider,
) : MapGroup() {
    private val pucksBinding: PucksMapBinding = PucksMapBinding(data = emptyList(), resourceProvider)

    private fun filterDepartures(
        departureGroups: List<DepartureGroup>,
        transportModesDetails: List<TransportModeDetails>,
    ): List<MapItem.Puck> {
        // A Regular group is kept if its details are in the list. A Favourite group is kept if any
        // of its modes is, so modes bus and tram with selection tram keep it. An empty selection
        // drops every group.
        return departureGroups.filter { departureGroup ->
            when (val mode = departureGroup.grouping) {
                is TransportModeWithType.Regular -> transportModesDetails.contains(mode.details)
                is TransportModeWithType.Favourite -> mode.modeList.any {
                    transportModesDetails.contains(
                        it,
                    )
                }
            }
        }.flatMap { filteredGroup ->
            filteredGroup.quays
        }.map {
            MapItem.Puck(
                id = it.idValue,
                geoPoint = it.locationValue,
                label = it.descriptionValue,
                lineDisplay = it.publicCodeValue,
            )
        }
    }

    fun updatePucksMapItem(
        departureGroups: List<DepartureGroup>,
        transportModesDetails: List<TransportModeDetails>,
    ) {
        // The filtering runs inside the launched coroutine, not on the caller's stack.
        scope.launch {
            pucksBinding.updateData(filterDepartures(departureGroups, transportModesDetails))
        }
    }

    override fun groupTypes(): List<MapBinding> = listOf(pucksBinding)
}
