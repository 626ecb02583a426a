/*
 * A Koin module that exposes a given EnvironmentConfig.
 */
package di

import no.calvadex.lib.api.EnvironmentConfig
import org.koin.dsl.module

/**
 * single hands back the instance passed in, so every lookup shares it.
 */
fun environmentModule(config: EnvironmentConfig) = module { single { config } }
