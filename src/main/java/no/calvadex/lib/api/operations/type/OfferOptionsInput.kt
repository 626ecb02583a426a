/*
 * Collects a demand-responsive offer's default offer and traveller limit in the field map and
 * wraps them in a DemandResponsiveTransport_OfferOptionsMap on build.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectBuilder

/**
 * Builder for the GraphQL type `DemandResponsiveTransport_OfferOptions`.
 */
@DataBuilderDsl
class OfferOptionsInput(
    customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<DemandResponsiveTransport_OfferOptionsMap>(customScalarAdapters) {
  override fun build(): DemandResponsiveTransport_OfferOptionsMap =
      DemandResponsiveTransport_OfferOptionsMap(__fields)

  var defaultOffer: DemandResponsiveTransport_DefaultOfferMap by __fields

  /**
   * Any Int is accepted, and no range is enforced when it is set.
   */
  var maxTravellerCount: Int by __fields

  init {
    __typename = "DemandResponsiveTransport_OfferOptions"
  }
}
