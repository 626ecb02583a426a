/*
 * Koin wiring for the reis data: ReisDataSource is registered as a ReisRepository singleton, and
 * EventRepository as an ApolloEventRepository singleton. The repository's service is the
 * EventRepository registered here.
 */
package no.calvadex.lib.data.reis

import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module
import app.events.data.ApolloEventRepository
import app.events.data.EventRepository

private val reisModule = module {
    defineModule()
}

fun getReisModule() = reisModule

private fun Module.defineModule() {
    single <ReisDataSource> { createReisRepository(params = it) }
    single<EventRepository> { ApolloEventRepository(get()) }
}

private fun Scope.createReisRepository(params: ParametersHolder): ReisDataSource {
    return ReisRepository(
        reisService = get()
    )
}
