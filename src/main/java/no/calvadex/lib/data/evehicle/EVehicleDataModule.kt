/*
 * Registers four Koin singletons that bind data-layer interfaces to their implementations. Each
 * constructor argument comes from get(), resolved by type from the container, so
 * EVehicleRepositoryImpl receives the TravelApi declared here.
 */
package no.calvadex.lib.data.evehicle

import no.calvadex.lib.data.vehiclerental.v3.VehicleRentalRepository
import no.calvadex.lib.data.vehiclerental.v3.VehicleRentalV3Repository
import org.koin.core.module.Module
import ticket.api.ApolloTicketDataSource
import ticket.api.TicketDataSource
import travel.remote.ApolloTravelApi
import travel.remote.TravelApi
import org.koin.dsl.module

public val eVehicleDataModule: Module = module {
    single<TravelApi> { ApolloTravelApi(get()) }
    single<EVehicleRepository> { EVehicleRepositoryImpl(get()) }
    single<TicketDataSource> { ApolloTicketDataSource(get()) }
    single<VehicleRentalRepository> { VehicleRentalV3Repository(get(), get()) }
}
