/*
 * A builder with no fields of its own. Build wraps the inherited field map, as the base class
 * filled it, into an EnturIDBKeys.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
public class PeriodInputBuilder(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<EnturIDBKeys>(customScalarAdapters) {
  public override fun build(): EnturIDBKeys =
      EnturIDBKeys(__fields)
}
