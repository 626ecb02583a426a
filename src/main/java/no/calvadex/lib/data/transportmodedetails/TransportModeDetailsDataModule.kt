/*
 * Sets up a Koin module that binds the transport mode details data source to a single shared
 * repository, built from the TransitApi found in the graph.
 */
package no.calvadex.lib.data.transportmodedetails

import org.koin.core.module.Module
import org.koin.dsl.module
import app.favorites.data.TransitApi

/**
 * With createdAtStart set to false, the repository is built on first request.
 */
val module = module(createdAtStart = false) {
    registerDefinitions(this)
}

private fun registerDefinitions(module: Module) {
    module.single<TransportModeDetailsDataSource> { createRepository(get()) }
}

private fun createRepository(
    api: TransitApi
): TransportModeDetailsDataSource {
    return TransportModeDetailsRepository(api)
}
