/*
 * Builds a TicketsForTripResultV4 by wrapping the inherited __fields map; this class sets no
 * properties and no __typename.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
class TicketsForTripResultV4Builder(
  customScalarAdapters: CustomScalarAdapters
) : ObjectBuilder<TicketsForTripResultV4>(customScalarAdapters) {
  override fun build(): TicketsForTripResultV4 = TicketsForTripResultV4(__fields)
}
