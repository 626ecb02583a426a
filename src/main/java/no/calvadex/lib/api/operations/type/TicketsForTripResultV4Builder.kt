package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.N_2
import com.apollographql.apollo.api.ObjectBuilder

@N_2
class TicketsForTripResultV4Builder(
  customScalarAdapters: CustomScalarAdapters
) : ObjectBuilder<TicketsForTripResultV4>(customScalarAdapters) {
  /**
   * No typed setters or __typename are declared; the result contains only what __fields holds.
   */
  override fun build(): TicketsForTripResultV4 = TicketsForTripResultV4(__fields)
}
