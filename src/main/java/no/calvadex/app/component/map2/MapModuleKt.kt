package no.calvadex.app.component.map2

import no.calvadex.app.common.architecture.SimpleEventChannel
import no.calvadex.app.common.architecture.ValueHolder
import no.calvadex.app.map.MapEvent
import no.calvadex.app.component.map2.longpress.LongPressViewModel
import org.koin.core.module.dsl.viewModelOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

const val mapEventsName = "map_events"

/**
 * With createdAtStart set to false, these singletons are built on first request.
 */
val mapModule =
    module(createdAtStart = false) {
        // Consumers must ask for ValueHolder<*> with named(mapEventsName) to get this instance.
        single<ValueHolder<*>>(qualifier = named(mapEventsName)) { SimpleEventChannel<MapEvent>() }
        single { MapState() }
        viewModelOf(::LongPressViewModel)
    }
