package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.N_2

@N_2
class AgeRestrictedAgreementsAdapter(
  customScalarAdapters: CustomScalarAdapters
) : C0_2<AgeRestrictedAgreementsQuery2>(customScalarAdapters) {
  /**
   * Same shape as the result adapter, but wraps c() in AgeRestrictedAgreementsQuery2.
   */
  override fun b(): AgeRestrictedAgreementsQuery2 =
      AgeRestrictedAgreementsQuery2(c())
}
