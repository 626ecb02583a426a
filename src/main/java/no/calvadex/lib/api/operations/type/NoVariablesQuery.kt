/*
 * Builder with no setters or typename of its own; build wraps whatever the inherited __fields map
 * holds in a GetEditTokenResult.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

@DataBuilderDsl
class NoVariablesQuery(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<GetEditTokenResult>(customScalarAdapters) {
  override fun build(): GetEditTokenResult = GetEditTokenResult(__fields)
}
