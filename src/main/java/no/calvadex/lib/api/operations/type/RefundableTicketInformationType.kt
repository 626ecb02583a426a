package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.q_2

class RefundableTicketInformationType {
  companion object : q_2<RefundableTicketInformationBuilder> {
    /**
     * Returns the builder type directly, unlike the companions that return a Type2 class.
     */
    override fun a(customScalarAdapters: CustomScalarAdapters):
        RefundableTicketInformationBuilder = RefundableTicketInformationBuilder(customScalarAdapters)

    val type: F0_2 = F0_2.a_2("RefundableTicketInformation").a()
  }
}
