/*
 * Gathers fields through the inherited ObjectBuilder DSL and turns them into a ReadOnlyFieldsMap5
 * when build is called.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
public class ReadOnlyFieldsMap5Builder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<ReadOnlyFieldsMap5>(customScalarAdapters) {
  override fun build(): ReadOnlyFieldsMap5 =
      ReadOnlyFieldsMap5(__fields)
}
