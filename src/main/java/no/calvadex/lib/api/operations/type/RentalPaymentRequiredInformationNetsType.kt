package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.q_2

class RentalPaymentRequiredInformationNetsType {
  companion object : q_2<RentalPaymentRequiredInformationNetsInput> {
    val type: F0_2 = F0_2.a_2("RentalPaymentRequiredInformationNets").a()

    /**
     * Each call returns a new input instance, and the adapters argument goes straight to its
     * constructor.
     */
    override fun a(customScalarAdapters: K_2): RentalPaymentRequiredInformationNetsInput =
        RentalPaymentRequiredInformationNetsInput(customScalarAdapters)
  }
}
