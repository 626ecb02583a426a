package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.N_2

@N_2
class AgeRestrictedAgreementsResultAdapter(
  customScalarAdapters: CustomScalarAdapters
) : C0_2<AgeRestrictedAgreementsResultQuery>(customScalarAdapters) {
  /**
   * Each call wraps the current value of c() in a new AgeRestrictedAgreementsResultQuery.
   */
  override fun b(): AgeRestrictedAgreementsResultQuery =
      AgeRestrictedAgreementsResultQuery(c())
}
