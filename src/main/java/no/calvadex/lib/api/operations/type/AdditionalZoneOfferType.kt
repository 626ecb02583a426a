package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.q_2

public class AdditionalZoneOfferType {
    public companion object : q_2<AdditionalZoneOfferQuery> {
        /**
         * The name keeps its _v2 suffix, which the class name drops.
         */
        public val type: F0_2 = F0_2.a_2("AdditionalZoneOffer_v2").a()

        /**
         * Returns a new builder on every call and never reuses one.
         */
        public override fun a(customScalarAdapters: K_2): AdditionalZoneOfferQuery =
            AdditionalZoneOfferQuery(customScalarAdapters)
    }
}
