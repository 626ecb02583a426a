package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderDsl
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectBuilder

@BuilderDsl
class PartiallySupportedTripResultType2(
  customScalarAdapters: CustomScalarAdapters
) : ObjectBuilder<MapResult>(customScalarAdapters) {
  init {
    // The built map carries only this type name; there are no other fields to set.
    __typename = "PartiallySupportedTripResult"
  }

  override fun build(): MapResult = MapResult(__fields)
}
