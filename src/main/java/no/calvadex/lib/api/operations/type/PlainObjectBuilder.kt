/*
 * Collects fields through the inherited ObjectBuilder DSL and wraps them into a PlainObjectMap
 * when build is called.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
public class PlainObjectBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<PlainObjectMap>(customScalarAdapters) {
  /**
   * Uses the inherited __fields exactly as they stand when build runs.
   */
  override fun build(): PlainObjectMap =
      PlainObjectMap(__fields)
}
