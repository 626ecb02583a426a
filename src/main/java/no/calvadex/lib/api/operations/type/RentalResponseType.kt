/*
 * The companion exposes a RentalResponse union of two member types and creates GenericOperationB
 * builders from scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.UnionType
import com.apollographql.apollo.api.BuilderFactory

class RentalResponseType {
  companion object : BuilderFactory<GenericOperationB> {
    /**
     * Building TYPE calls VehicleRentalType.getType() and PelbeTecRentalType.getType() when this
     * companion first initializes.
     */
    private val TYPE: UnionType = UnionType("RentalResponse", VehicleRentalType.type,
        PelbeTecRentalType.type)

    /**
     * Returns the same union instance on every call.
     */
    fun getType(): UnionType = TYPE

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): GenericOperationB =
        GenericOperationB(customScalarAdapters)
  }
}
