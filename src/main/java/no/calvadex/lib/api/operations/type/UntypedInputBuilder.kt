package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.N_2
import com.apollographql.apollo.api.C0_2

/**
 * Has no fields or setters of its own; only b() is overridden.
 */
@N_2
public class UntypedInputBuilder(
  customScalarAdapters: K_2
) : C0_2<TicketOfferResult>(customScalarAdapters) {
  override fun b(): TicketOfferResult = TicketOfferResult(c())
}
