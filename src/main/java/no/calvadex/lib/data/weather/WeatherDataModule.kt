/*
 * Registers two Koin singletons: StopRepository backed by StopGraphQlRepository, and
 * IWeatherRepository backed by WeatherRepository, which is built on that StopRepository.
 */
package no.calvadex.lib.data.weather

import geo.stops.StopGraphQlRepository
import geo.stops.StopRepository
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

val weatherModule =
    module {
        defineWeatherModule(this)
    }

private fun defineWeatherModule(module: Module) =
    with(module) {
        single<IWeatherRepository> { this.createWeatherRepository(it) }
        single<StopRepository> { StopGraphQlRepository(get()) }
    }

/**
 * get() supplies the StopRepository single declared in this same module.
 */
private fun Scope.createWeatherRepository(params: ParametersHolder) = WeatherRepository(get())
