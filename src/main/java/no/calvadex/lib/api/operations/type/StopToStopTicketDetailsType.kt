/*
 * Companion BuilderFactory that returns a new StopTicketProductDetailsQuery on each newBuilder
 * call and exposes, through getType, one ObjectType named
 * "ProductStopToStopTicketCollectionProductDetails" that is built once.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class StopToStopTicketDetailsType
{
    companion object : BuilderFactory<StopTicketProductDetailsQuery>
    {
        private val type = ObjectType.Builder("ProductStopToStopTicketCollectionProductDetails").build()

        override fun newBuilder(customScalarAdapters: CustomScalarAdapters) = StopTicketProductDetailsQuery(customScalarAdapters)

        fun getType(): ObjectType = type
    }
}
