/*
 * Defines a builder with no typed fields; build() hands the contents of __fields, unchanged, to a
 * new SimpleQueryResult.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
class SimpleQuery(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<SimpleQueryResult>(customScalarAdapters) {
  override fun build(): SimpleQueryResult = SimpleQueryResult(__fields)
}
