/*
 * Makes a WeatherAtLocationQuery builder from the scope's scalar adapters, applies the caller's
 * block to it, and returns the built data.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

public inline fun BuilderScope.buildWeatherAtLocationQuery(block: WeatherAtLocationQuery.() -> Unit): WeatherAtLocationQueryData {
    val builder = WeatherAtLocationQuery(customScalarAdapters)
    builder.block()
    return builder.build()
}
