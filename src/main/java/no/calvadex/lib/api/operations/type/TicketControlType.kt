package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.q_2

public class TicketControlType {
    public companion object : q_2<TicketControlV2Query> {
        /**
         * The name keeps its _v2 suffix, which the class name drops.
         */
        public val type: F0_2 = F0_2.a_2("TicketControl_v2").a()

        /**
         * Returns a new TicketControlV2Query on every call.
         */
        public override fun a(customScalarAdapters: K_2): TicketControlV2Query =
            TicketControlV2Query(customScalarAdapters)
    }
}
