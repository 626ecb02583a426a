package no.calvadex.lib.data.evehicle

import org.koin.core.module.Module
import travel.remote.ApolloTravelApi
import travel.remote.TravelApi
import org.koin.dsl.module

/**
 * One shared repository instance; get() supplies the TravelApi from the graph.
 */
public val eVehicleDataModule: Module = module {
    single<TravelApi> { ApolloTravelApi(get()) }
    single<EVehicleRepository> { EVehicleRepositoryImpl(get()) }
}
