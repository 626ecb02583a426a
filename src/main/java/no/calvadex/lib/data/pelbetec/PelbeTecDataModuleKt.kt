/*
 * Koin module of singletons, the repository receiving the same JourneyApi instance as its service.
 */
package no.calvadex.lib.data.pelbetec

import org.koin.dsl.module
import app.journey.data.ApolloJourneyApi
import app.journey.data.JourneyApi

val pelbeTecDataModule = module {
    single<JourneyApi> { ApolloJourneyApi(get()) }
    single<PelbetecDataSource> {
        PelbeTecRepository(get<JourneyApi>())
    }
}
