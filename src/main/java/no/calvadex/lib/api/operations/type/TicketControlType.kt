/*
 * The companion gives the TicketControl_v2 ObjectType and, as BuilderFactory, hands out a new
 * TicketControlV2Query built on the passed CustomScalarAdapters for every newBuilder call.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory

public class TicketControlType {
    public companion object : BuilderFactory<TicketControlV2Query> {
        public val type: ObjectType = ObjectType.Builder("TicketControl_v2").build()

        public override fun newBuilder(customScalarAdapters: CustomScalarAdapters): TicketControlV2Query =
            TicketControlV2Query(customScalarAdapters)
    }
}
