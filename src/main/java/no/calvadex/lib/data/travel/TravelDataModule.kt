/*
 * Builds one Koin module that registers two singletons: a TransitQueries backed by
 * TransitRepository, and a TravelRepository built from that TransitQueries plus a
 * LoginStateProvider. getModule hands out that same module instance on every call.
 */
package no.calvadex.lib.data.travel

import api.TransitRepository
import app.data.api.TransitQueries
import no.calvadex.lib.data.authentication.LoginStateProvider
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

private val travelModule = module {
    defineModule(this)
}

fun getModule(): Module = travelModule

private fun defineModule(koinModule: Module) {
    koinModule.single<TransitQueries> { TransitRepository(get()) }
    koinModule.single<TravelRepository> { params ->
        createTravelService(this, params)
    }
}

private fun createTravelService(
    scope: Scope,
    params: ParametersHolder,
): TravelRepository {
    val transitQueries: TransitQueries = scope.get()
    // LoginStateProvider is resolved from the Koin scope, so some loaded module must register it,
    // or resolving TravelRepository fails.
    val loginStateProvider: LoginStateProvider = scope.get()

    return TravelRepositoryImpl(transitQueries, loginStateProvider)
}
