/*
 * Builder with no typed properties of its own; build wraps whatever fields the base ObjectBuilder
 * has collected into NoArgQueryData.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
class NoArgQuery(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<NoArgQueryData>(customScalarAdapters) {
  override fun build() = NoArgQueryData(__fields)
}
