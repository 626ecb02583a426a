/*
 * Holds the schema object type "TicketProduct" and a factory making TicketProductBuilder instances
 * with given custom scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.BuilderFactory

class TicketProductType {
    companion object : BuilderFactory<TicketProductBuilder> {
        /**
         * Built once at companion initialization and shared by all callers.
         */
        val type: ObjectType = ObjectType.Builder("TicketProduct").build()

        override fun newBuilder(customScalarAdapters: CustomScalarAdapters): TicketProductBuilder =
            TicketProductBuilder(customScalarAdapters)
    }
}
