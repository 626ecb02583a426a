/*
 * Koin module that registers four singletons for the mobility data layer, where each get() is
 * filled from whatever Koin holds for the requested constructor type. Three of the entries bind an
 * implementation to an interface, so consumers inject the interface rather than the class.
 */
package app.fentetix

import no.calvadex.lib.data.fentetix.activerental.ActiveRentalRepository
import no.calvadex.lib.data.fentetix.activerental.ActiveRentalStatusRepository
import no.calvadex.lib.data.fentetix.filter.MobilityFilterRepository
import no.calvadex.lib.data.fentetix.filter.MobilityFilterRepositoryImpl
import no.calvadex.lib.data.fentetix.services.FenteTixServicesDataSource
import no.calvadex.lib.data.fentetix.services.FenteTixServicesRepository
import org.koin.dsl.module
import remote.MicroMobilityServicesService

val fenteTixModule =
    module {
        single<ActiveRentalRepository> { ActiveRentalStatusRepository(get()) }
        single { MicroMobilityServicesService(get()) }
        single<FenteTixServicesDataSource> { FenteTixServicesRepository(get()) }
        single<MobilityFilterRepository> { MobilityFilterRepositoryImpl(get(), get()) }
    }
