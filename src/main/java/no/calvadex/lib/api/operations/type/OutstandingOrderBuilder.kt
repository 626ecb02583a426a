/*
 * A DSL builder that gathers fields in the inherited __fields map and wraps that map in an
 * OutstandingOrder on build. It declares no typed properties and no typename of its own.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

@DataBuilderDsl
public class OutstandingOrderBuilder(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<OutstandingOrder>(customScalarAdapters) {
  override fun build(): OutstandingOrder = OutstandingOrder(this.__fields)
}
