package no.calvadex.lib.data.earlyaccess

import org.koin.dsl.module

private val EARLY_ACCESS_MODULE = module {
    // One shared instance; service and cache come from the Koin graph.
    single<EarlyAccessRepository> {
        EarlyAccessFeatureRepository(
            earlyAccessFeatureService = get(),
            earlyAccessFeatureCache = get()
        )
    }
}

fun getEarlyAccessModule() = EARLY_ACCESS_MODULE
