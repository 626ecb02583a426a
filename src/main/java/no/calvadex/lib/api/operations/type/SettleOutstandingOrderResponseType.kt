/*
 * Defines the GraphQL union SettleOutstandingOrderResponse over four member types. Its companion
 * is the builder factory for the union and returns a new DepartureBoardQuery on each call.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.UnionType

class SettleOutstandingOrderResponseType {
  companion object : BuilderFactory<DepartureBoardQuery> {
    val type: UnionType = UnionType("SettleOutstandingOrderResponse", PaymentRequiredInformationCyrazoType.schemaType, PaymentRequiredInformationNetsType.type, PaymentRequiredInformationType.type, OrderV3Type.type)

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): DepartureBoardQuery = DepartureBoardQuery(customScalarAdapters)
  }
}
