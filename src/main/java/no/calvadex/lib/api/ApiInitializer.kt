/*
 * Builds the API module and the environment module from one config and loads both in one
 * loadModules call.
 */
package no.calvadex.lib.api

import di.environmentModule
import modules.loadModules

object ApiInitializer {

    fun initialize(config: EnvironmentConfig) {
        loadModules(listOf(provideApiModule(config), environmentModule(config)))
    }
}
