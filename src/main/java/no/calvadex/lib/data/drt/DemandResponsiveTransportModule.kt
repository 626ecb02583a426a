package no.calvadex.lib.data.drt

import org.koin.core.module.Module
import org.koin.dsl.module

val drtModule: Module = module {
    // One shared repository per Koin container. Its constructor argument is resolved from the
    // graph.
    single<DrtRepository> { DemandResponsiveTransportRepository(get()) }
}
