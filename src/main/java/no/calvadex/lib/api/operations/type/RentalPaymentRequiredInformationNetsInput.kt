/*
 * Builds a RentalPaymentRequiredInformationNets object that declares no settable fields, so build
 * wraps a field map holding little beyond the typename.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectBuilder

@DataBuilderDsl
public class RentalPaymentRequiredInformationNetsInput(
  customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<RentalPaymentRequiredInformationNetsMap>(customScalarAdapters) {
  init {
    // Set at construction, so every built map names its type.
    __typename = "RentalPaymentRequiredInformationNets"
  }

  public override fun build(): RentalPaymentRequiredInformationNetsMap {
    return RentalPaymentRequiredInformationNetsMap(__fields)
  }
}
