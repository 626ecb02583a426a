/*
 * Registers Koin singletons for store trips: a GraphQL-backed service and a session-based saved
 * trip cache are injected into one shared repository.
 */
package no.calvadex.lib.data.storetrip

import no.calvadex.lib.api.service.storetrip.StoreTripGraphQlService
import no.calvadex.lib.api.service.storetrip.StoreTripService
import org.koin.core.module.Module
import org.koin.dsl.module

val storeTripModule: Module =
    module {
        single<StoreTripService> { StoreTripGraphQlService(get()) }

        single<StoreTripRepository> {
            StoreTripRepository(
                get<StoreTripService>(),
                get<StoreTripLocalSource>(),
            )
        }

        // Koin resolves definitions when they are first requested, so declaring the local source
        // after the repository that needs it still works.
        single<StoreTripLocalSource> {
            SessionBasedSavedTripCache()
        }
    }
