/*
 * A builder with no typed properties and no typename. Build wraps whatever the inherited field map
 * holds in a ReadOnlyFieldMap14.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
public class OptionsInputBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<ReadOnlyFieldMap14>(customScalarAdapters) {

  public override fun build(): ReadOnlyFieldMap14 =
      ReadOnlyFieldMap14(__fields)
}
