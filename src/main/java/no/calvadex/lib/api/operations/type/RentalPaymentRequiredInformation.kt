/*
 * Builds RentalPaymentRequiredInformationData with typename
 * "RentalPaymentRequiredInformationAera". It declares no typed properties, so build passes
 * __fields on without adding any entries of its own.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectBuilder
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DataBuilderDsl

@DataBuilderDsl
public class RentalPaymentRequiredInformation(
  customScalarAdapters: CustomScalarAdapters,
  ) : ObjectBuilder<RentalPaymentRequiredInformationData>(customScalarAdapters) {
  init {
    __typename = "RentalPaymentRequiredInformationAera"
  }



  public override fun build(): RentalPaymentRequiredInformationData = RentalPaymentRequiredInformationData(
    __fields = __fields
  )
}
