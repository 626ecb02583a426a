package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

@DataBuilderDsl
class AgeRestrictedAgreementsAdapter(
  customScalarAdapters: CustomScalarAdapters
) : ObjectBuilder<AgeRestrictedAgreementsQuery2>(customScalarAdapters) {
  /**
   * Same shape as the result adapter, but wraps __fields in AgeRestrictedAgreementsQuery2.
   */
  override fun build(): AgeRestrictedAgreementsQuery2 =
      AgeRestrictedAgreementsQuery2(__fields)
}
