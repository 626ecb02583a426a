/*
 * Collects fields for the GraphQL object Capacity in a map and passes that map to CapacityQuery
 * when build() is called.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

@DataBuilderDsl
class CapacityType constructor(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<CapacityQuery>(customScalarAdapters) {
  /**
   * Alias of __fields, so the quays delegate reads and writes the map that build() uses.
   */
  private val values: MutableMap<String, Any?> = __fields

  var quays: List<QuayCapacityMap> by values

  override fun build(): CapacityQuery = CapacityQuery(__fields)

  init {
    __typename = "Capacity"
  }
}
