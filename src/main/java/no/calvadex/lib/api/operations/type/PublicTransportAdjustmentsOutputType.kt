package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.q_2

class PublicTransportAdjustmentsOutputType {
  companion object : q_2<PublicTransportAdjustmentsBuilder> {
    val type: F0_2 = F0_2.a_2("PublicTransportAdjustmentsOutput").a()

    /**
     * Returns a new builder on every call, so no builder is shared between callers.
     */
    override fun a(customScalarAdapters: K_2): PublicTransportAdjustmentsBuilder =
        PublicTransportAdjustmentsBuilder(customScalarAdapters)
  }
}
