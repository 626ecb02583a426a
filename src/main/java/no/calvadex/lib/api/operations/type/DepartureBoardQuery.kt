package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

@DataBuilderDsl
public class DepartureBoardQuery(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<SettleOutstandingOrderResponse>(customScalarAdapters) {
  /**
   * Each b() call wraps the map returned by __fields in a new SettleOutstandingOrderResponse.
   */
  override fun build(): SettleOutstandingOrderResponse =
      SettleOutstandingOrderResponse(__fields)
}
