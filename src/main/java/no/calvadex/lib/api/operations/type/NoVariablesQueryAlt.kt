/*
 * Builder with no setters or typename; build passes the inherited __fields map, as filled so far,
 * to NoVariablesQueryAltData.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

@DataBuilderDsl
class NoVariablesQueryAlt(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<NoVariablesQueryAltData>(customScalarAdapters) {
  override fun build(): NoVariablesQueryAltData = NoVariablesQueryAltData(__fields)
}
