package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.T0_2
import com.apollographql.apollo.api.q_2

class RentalResponseType {
  companion object : q_2<GenericOperationB> {
    /**
     * Building TYPE calls VehicleRentalType.getType() and PelbeTecRentalType.getType() when this
     * companion first initializes.
     */
    private val TYPE: T0_2 = T0_2("RentalResponse", VehicleRentalType.getType(),
        PelbeTecRentalType.getType())

    fun getType(): T0_2 = TYPE

    override fun a(customScalarAdapters: CustomScalarAdapters): GenericOperationB =
        GenericOperationB(customScalarAdapters)
  }
}
