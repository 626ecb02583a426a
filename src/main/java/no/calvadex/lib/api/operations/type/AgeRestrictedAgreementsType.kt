package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.q_2

class AgeRestrictedAgreementsType {
  companion object : q_2<AgeRestrictedAgreementsQuery> {
    /**
     * Each call builds a new AgeRestrictedAgreementsQuery bound to the given adapters.
     */
    override fun a(customScalarAdapters: CustomScalarAdapters):
        AgeRestrictedAgreementsQuery = AgeRestrictedAgreementsQuery(customScalarAdapters)

    val type: F0_2 = F0_2.a_2("AgeRestrictedAgreements").a()
  }
}
