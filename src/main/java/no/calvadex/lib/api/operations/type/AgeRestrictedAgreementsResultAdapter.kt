package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

@DataBuilderDsl
class AgeRestrictedAgreementsResultAdapter(
  customScalarAdapters: CustomScalarAdapters
) : ObjectBuilder<AgeRestrictedAgreementsResultQuery>(customScalarAdapters) {
  /**
   * Each call wraps the current value of __fields in a new AgeRestrictedAgreementsResultQuery.
   */
  override fun build(): AgeRestrictedAgreementsResultQuery =
      AgeRestrictedAgreementsResultQuery(__fields)
}
