/*
 * Builds ZoneDetailData: it sets the type name at construction, keeps numberOfZones in the field
 * map, and passes that map to the data when build() is called.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

@DataBuilderDsl
class ZoneDetailQuery(
  customScalarAdapters: CustomScalarAdapters
) : ObjectBuilder<ZoneDetailData>(customScalarAdapters) {
  /**
   * Runs at construction, so the type name is already set before any caller's block runs.
   */
  init {
    __typename = "ZoneDetail"
  }

  // Backed by the builder's field map
  var numberOfZones: Int by __fields

  override fun build(): ZoneDetailData = ZoneDetailData(__fields)
}
