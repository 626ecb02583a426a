package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory

class ProductHistoryTicketV2Type {

  companion object : BuilderFactory<ProductHistoryTicketBuilder2> {
    /**
     * The name given to ObjectType.Builder is "ProductHistoryTicket_v2", not the class name, so renaming this
     * class leaves it unchanged.
     */
    val type: ObjectType = ObjectType.Builder("ProductHistoryTicket_v2")
        .interfaces(
            listOf(ProductHistoryType.type)
        )
        .build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): ProductHistoryTicketBuilder2 = ProductHistoryTicketBuilder2(customScalarAdapters)
  }
}
