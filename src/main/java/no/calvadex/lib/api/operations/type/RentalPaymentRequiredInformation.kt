package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.C0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.N_2

@N_2
public class RentalPaymentRequiredInformation(
  customScalarAdapters: K_2,
  ) : C0_2<RentalPaymentRequiredInformationData>(customScalarAdapters) {
  init {
    g("RentalPaymentRequiredInformationAera")
  }



  /**
   * No setters are declared, so the build block cannot assign any field here.
   */
  public override fun b(): RentalPaymentRequiredInformationData = RentalPaymentRequiredInformationData(
    backingMap = c()
  )
}
