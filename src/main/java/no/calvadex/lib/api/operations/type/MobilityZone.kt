package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.q_2

class MobilityZone {
    companion object : q_2<MobilityZoneV2Query> {
        /**
         * Each call constructs a new MobilityZoneV2Query with the given adapters.
         */
        override fun a(customScalarAdapters: K_2): MobilityZoneV2Query = MobilityZoneV2Query(customScalarAdapters)
        val type: F0_2 = F0_2.a_2("MobilityZone_v2").a()
    }
}
