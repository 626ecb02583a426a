/*
 * Registers Koin singletons for a RemoteDataSource and a VehicleRepository, with constructor
 * arguments resolved by type through get().
 */
package no.calvadex.lib.data.vehicle

import app.data.remote.ApolloServiceJourneyRepository
import app.data.remote.RemoteDataSource
import org.koin.core.module.Module
import org.koin.dsl.module

val vehicleDataModule = module {
    single<RemoteDataSource> { ApolloServiceJourneyRepository(get()) }
    // Adds the repository binding to this same module.
    defineVehicleModule(this)
}

private fun defineVehicleModule(module: Module) {
    module.single<VehicleRepository> {
        VehicleRepositoryImpl(
            get()
        )
    }
}
