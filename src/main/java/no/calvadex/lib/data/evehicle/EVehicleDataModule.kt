package no.calvadex.lib.data.evehicle

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * One shared repository instance; get() supplies the TravelApi from the graph.
 */
public val eVehicleDataModule: Module = module {
    single<EVehicleRepository> { EVehicleRepositoryImpl(get()) }
}
