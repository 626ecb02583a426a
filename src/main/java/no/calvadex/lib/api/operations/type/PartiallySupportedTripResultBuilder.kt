/*
 * Apollo data builder that yields a MapResult for PartiallySupportedTripResult, declaring no
 * fields beyond the typename.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
class PartiallySupportedTripResultBuilder(
  customScalarAdapters: CustomScalarAdapters
) : ObjectBuilder<MapResult>(customScalarAdapters) {
  init {
    __typename = "PartiallySupportedTripResult"
  }

  /**
   * Wraps the field map as it stands.
   */
  override fun build(): MapResult = MapResult(__fields)
}
