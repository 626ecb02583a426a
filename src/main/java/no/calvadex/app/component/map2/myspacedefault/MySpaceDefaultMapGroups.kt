package no.calvadex.app.component.map2.myspacedefault

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import no.calvadex.app.component.map2.MapGroup
import no.calvadex.app.component.map2.MapState
import no.calvadex.app.component.map2.evehicle.EVehicleMapGroup
import no.calvadex.app.component.map2.findFirstGroup
import no.calvadex.app.component.map2.pelbetec.PelbeTecMapGroup
import no.calvadex.lib.data.fentetix.filter.MobilityFilterRepository
import no.calvadex.lib.data.vehiclerental.model.RentalProductType
import org.koin.core.scope.Scope

/**
 * The travel tab's own map groups, added to its map state: stops, favourite stops and points of interest, and the
 * groups that the map settings' micro-mobility switches turn on and off: the city-bike stations while a city-bike
 * vendor is selected, the e-vehicles while an e-scooter or e-bike vendor is. A group switched off is removed (and so
 * destroyed); switched on again, a new one is added. The groups come from [groups] (the map module's factories).
 */
class MySpaceDefaultMapGroups(
    private val mapState: MapState,
    private val mobilityFilters: MobilityFilterRepository,
    private val groups: Scope,
) {
    private var added = false

    /** Adds the groups that are always shown (once), then follows the switches until the caller stops. */
    suspend fun follow() {
        if (!added) {
            added = true
            listOf(groups.get<StopPlaceMapGroup>(), groups.get<FavouriteStopPlaceMapGroup>(), groups.get<PoiMapGroup>()).forEach(mapState::addGroup)
        }
        mobilityFilters.filters
            .map { filters -> filters.filter { it.selected }.map { it.rentalProductType }.toSet() }
            .distinctUntilChanged()
            .collect { types ->
                switch<PelbeTecMapGroup>(RentalProductType.Bicycle in types)
                switch<EVehicleMapGroup>(RentalProductType.EScooter in types || RentalProductType.EBicycle in types)
            }
    }

    private inline fun <reified T : MapGroup> switch(on: Boolean) {
        val shown = mapState.findFirstGroup<T>()
        if (on && shown == null) mapState.addGroup(groups.get<T>())
        if (!on && shown != null) mapState.removeGroup(shown)
    }
}
