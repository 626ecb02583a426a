/*
 * Holds the object type whose schema name is TicketDelivery, while the class name ends in 2, plus
 * a factory that makes TicketDeliveryBuilder instances with the given adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory

class TicketDeliveryType2 {
    companion object : BuilderFactory<TicketDeliveryBuilder> {
        override fun newBuilder(customScalarAdapters: CustomScalarAdapters): TicketDeliveryBuilder = TicketDeliveryBuilder(customScalarAdapters)

        val type: ObjectType = ObjectType.Builder("""TicketDelivery""").build()
    }
}
