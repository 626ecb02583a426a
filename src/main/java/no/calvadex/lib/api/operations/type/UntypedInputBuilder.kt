/*
 * Declares no fields or typename of its own; build wraps whatever the inherited __fields map holds
 * in a TicketOfferResult.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
public class UntypedInputBuilder(
  customScalarAdapters: CustomScalarAdapters
) : ObjectBuilder<TicketOfferResult>(customScalarAdapters) {
  override fun build(): TicketOfferResult = TicketOfferResult(__fields)
}
