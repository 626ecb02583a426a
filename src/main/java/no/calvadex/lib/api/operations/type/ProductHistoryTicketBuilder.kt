package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.N_2

@N_2
class ProductHistoryTicketBuilder(
  customScalarAdapters: CustomScalarAdapters
) : C0_2<ProductHistoryTicketMap>(customScalarAdapters) {
  /**
   * Runs in the constructor, before any caller can set fields on the builder.
   */
  init {
    g("ProductHistoryTicket")
  }

  public override fun b(): ProductHistoryTicketMap = ProductHistoryTicketMap(
    c()
  )
}
