/*
 * Declares the WeatherAtLocation schema object type, which lists no interfaces, and a companion
 * factory that constructs a new WeatherAtLocationQuery builder for the given scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class WeatherAtLocationType {
  companion object : BuilderFactory<WeatherAtLocationQuery> {
    val type: ObjectType = ObjectType.Builder("WeatherAtLocation").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): WeatherAtLocationQuery =
        WeatherAtLocationQuery(customScalarAdapters)
  }
}
