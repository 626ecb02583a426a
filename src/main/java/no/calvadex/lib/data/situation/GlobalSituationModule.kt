/*
 * Wires Koin singletons so that SituationRepository resolves to GlobalSituationRepository, which
 * wraps the SituationsRepository singleton.
 */
package no.calvadex.lib.data.situation

import app.apollo2.ApolloRepository
import org.koin.dsl.module
import app.apollo2.SituationsRepository

val globalSituationModule = module {
    single<SituationRepository> {
        GlobalSituationRepository(
            get<SituationsRepository>()
        )
    }
    // Koin builds singletons lazily, so this can be declared after the definition that needs it.
    single<SituationsRepository> { ApolloRepository(get()) }
}
