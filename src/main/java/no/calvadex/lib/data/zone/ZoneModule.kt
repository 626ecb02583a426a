package no.calvadex.lib.data.zone

import org.koin.dsl.module

val zoneModule = module {
    // single gives one shared repository, so its zone cache is app-wide.
    single<ZoneRepository> {
        ZoneRepositoryImpl(zoneService = get())
    }
}
