package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

@DataBuilderDsl
public class ServiceAlertsQuery(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<DisableMfaResult>(customScalarAdapters) {
  /**
   * Each b() call wraps the map returned by __fields in a new DisableMfaResult.
   */
  override fun build(): DisableMfaResult = DisableMfaResult(__fields)
}
