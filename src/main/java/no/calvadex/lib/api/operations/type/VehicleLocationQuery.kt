/*
 * Fields set through the DSL are stored in the shared __fields map, and build() wraps that same
 * map in a VehicleLocationMap.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
class VehicleLocationQuery(
  customScalarAdapters: CustomScalarAdapters
) : ObjectBuilder<VehicleLocationMap>(customScalarAdapters) {
  var location: LocationMap by __fields

  override fun build(): VehicleLocationMap = VehicleLocationMap(__fields)

  init {
    __typename = "VehicleLocation"
  }
}
