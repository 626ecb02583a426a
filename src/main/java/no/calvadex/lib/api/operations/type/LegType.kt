package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.q_2
import com.apollographql.apollo.api.v0_2

public class LegType {
    public companion object : q_2<RenteBexInputBuilder> {
        /**
         * Unlike the other type holders, this one uses v0_2 for its type value.
         */
        public val type: v0_2 = v0_2.a_2("ILeg_v2").a()

        public override fun a(customScalarAdapters: K_2): RenteBexInputBuilder =
            RenteBexInputBuilder(customScalarAdapters)
    }
}
