/*
 * Names the RentalPaymentRequiredInformationNets object type; its companion is the BuilderFactory
 * and gives a new RentalPaymentRequiredInformationNetsInput for each set of adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory

class RentalPaymentRequiredInformationNetsType {
  companion object : BuilderFactory<RentalPaymentRequiredInformationNetsInput> {
    /**
     * Built once, when the companion initialises, and reused on every later access.
     */
    val type: ObjectType = ObjectType.Builder("RentalPaymentRequiredInformationNets").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): RentalPaymentRequiredInformationNetsInput =
        RentalPaymentRequiredInformationNetsInput(customScalarAdapters)
  }
}
