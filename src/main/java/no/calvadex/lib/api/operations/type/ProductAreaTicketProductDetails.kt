/*
 * Describes the GraphQL object type named ProductAreaTicketProductDetails; its companion serves as
 * the builder factory for this type.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory

class ProductAreaTicketProductDetails {
    companion object Companion : BuilderFactory<ProductAreaTicketAdapter> {
        val type: ObjectType = com.apollographql.apollo.api.ObjectType.Builder("ProductAreaTicketProductDetails").build()

        /**
         * Creates a new ProductAreaTicketAdapter from the supplied custom scalar adapters on each
         * call.
         */
        override fun newBuilder(customScalarAdapters: CustomScalarAdapters): ProductAreaTicketAdapter {
            return ProductAreaTicketAdapter(customScalarAdapters)
        }
    }
}
