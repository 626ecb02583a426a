/*
 * Builds Location data: latitude and longitude are stored in __fields under their property names,
 * and build() wraps that map as a LocationMap.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

@DataBuilderDsl
class LocationQuery(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<LocationMap>(customScalarAdapters) {
  init {
    __typename = "Location"
  }

  override fun build(): LocationMap = LocationMap(__fields)

  var latitude: Double by __fields

  var longitude: Double by __fields
}
