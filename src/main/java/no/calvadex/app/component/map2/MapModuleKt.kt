/*
 * Koin module for the map. It provides an event channel under the map_events qualifier, one shared
 * MapState, one MySpaceDefaultMapGroups, a fresh instance of each map group type on every request,
 * and the long-press view model. Because createdAtStart is false, the singletons are built on
 * first use.
 */
package no.calvadex.app.component.map2

import no.calvadex.app.common.architecture.SimpleEventChannel
import no.calvadex.app.common.architecture.ValueHolder
import no.calvadex.app.map.MapEvent
import no.calvadex.app.component.map2.evehicle.EVehicleMapGroup
import no.calvadex.app.component.map2.longpress.LongPressViewModel
import no.calvadex.app.component.map2.myspacedefault.FavouriteStopPlaceMapGroup
import no.calvadex.app.component.map2.myspacedefault.MySpaceDefaultMapGroups
import no.calvadex.app.component.map2.myspacedefault.PoiMapGroup
import no.calvadex.app.component.map2.myspacedefault.StopPlaceMapGroup
import no.calvadex.app.component.map2.pelbetec.PelbeTecMapGroup
import org.koin.core.module.dsl.viewModelOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

const val mapEventsName = "map_events"

val mapModule =
    module(createdAtStart = false) {
        // Bound as ValueHolder<*> under the qualifier, so consumers must request that type with
        // named(mapEventsName).
        single<ValueHolder<*>>(qualifier = named(mapEventsName)) { SimpleEventChannel<MapEvent>() }
        single { MapState() }
        // the travel tab's own groups (MySpaceDefaultMapGroups adds them), a new one each time one is switched on
        single { MySpaceDefaultMapGroups(get(), get(), this) }
        // Factory bindings build a new group on every resolution, unlike the single bindings
        // above.
        factory { StopPlaceMapGroup(get(), get(), get(), get(), get()) }
        factory { FavouriteStopPlaceMapGroup(get(), get(), get(), get()) }
        factory { PoiMapGroup(get(), get()) }
        factory { PelbeTecMapGroup(get(), get(), get()) }
        factory { EVehicleMapGroup(get(), get(), get(), get()) }
        viewModelOf(::LongPressViewModel)
    }
