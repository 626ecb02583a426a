/*
 * Builds a ProductHistoryTicketMap from the base builder's fields, with the type name already set.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

@DataBuilderDsl
class ProductHistoryTicketBuilder(
  customScalarAdapters: CustomScalarAdapters
) : ObjectBuilder<ProductHistoryTicketMap>(customScalarAdapters) {
  init {
    // Set in init so each built map carries this __typename without the caller setting it.
    __typename = "ProductHistoryTicket"
  }

  public override fun build(): ProductHistoryTicketMap = ProductHistoryTicketMap(
    __fields
  )
}
