package no.calvadex.lib.data.pelbetec

import org.koin.dsl.module
import app.journey.data.JourneyApi

val pelbeTecDataModule = module {
    // Registered once per Koin container, so every consumer shares one repository.
    single<PelbetecDataSource> {
        PelbeTecRepository(get<JourneyApi>())
    }
}
