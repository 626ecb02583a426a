/*
 * Declares a Koin module that binds the early-access service and repository as singletons. The
 * repository's cache is resolved from the graph rather than declared here.
 */
package no.calvadex.lib.data.earlyaccess

import org.koin.dsl.module
import service.EarlyAccessFeatureGraphQlService
import service.EarlyAccessFeatureService

private val EARLY_ACCESS_MODULE = module {
    // get() resolves the constructor argument by type from the Koin graph.
    single<EarlyAccessFeatureService> { EarlyAccessFeatureGraphQlService(get()) }
    single<EarlyAccessRepository> {
        EarlyAccessFeatureRepository(
            earlyAccessFeatureService = get(),
            earlyAccessFeatureCache = get()
        )
    }
}

fun getEarlyAccessModule() = EARLY_ACCESS_MODULE
