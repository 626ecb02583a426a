package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.q_2

class EligibilityForDemandResponsiveTransportType {
    companion object : q_2<EligibilityForDemandResponsiveTransportQuery> {
        val type: F0_2 = F0_2.a_2("EligibilityForDemandResponsiveTransport").a()

        /**
         * Builds a new EligibilityForDemandResponsiveTransportQuery on every call, tied to the
         * adapters passed in.
         */
        override fun a(customScalarAdapters: K_2): EligibilityForDemandResponsiveTransportQuery = EligibilityForDemandResponsiveTransportQuery(customScalarAdapters)
    }
}
