/*
 * Binds the GraphQL-backed demand-responsive transport service and the DrtRepository
 * implementation as Koin singletons, each built from dependencies resolved through get().
 */
package no.calvadex.lib.data.drt

import org.koin.core.module.Module
import org.koin.dsl.module
import service.DemandResponsiveTransportGraphQlService
import service.DemandResponsiveTransportService

val drtModule: Module = module {
    single<DemandResponsiveTransportService> { DemandResponsiveTransportGraphQlService(get()) }
    single<DrtRepository> { DemandResponsiveTransportRepository(get()) }
}
