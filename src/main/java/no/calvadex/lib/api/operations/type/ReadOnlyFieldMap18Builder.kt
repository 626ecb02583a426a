/*
 * A DSL builder that gathers fields in the inherited __fields map and wraps that map in a
 * ReadOnlyFieldMap18 on build. It declares no typed properties and no typename.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

@DataBuilderDsl
public class ReadOnlyFieldMap18Builder(customScalarAdapters: CustomScalarAdapters) : ObjectBuilder<ReadOnlyFieldMap18>(customScalarAdapters) {
  override fun build(): ReadOnlyFieldMap18 = ReadOnlyFieldMap18(this.__fields)
}
