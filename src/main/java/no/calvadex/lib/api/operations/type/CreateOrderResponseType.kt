/*
 * Declares the CreateOrderResponse GraphQL union from four member object types, and makes the
 * companion a factory for builders bound to given custom scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.UnionType

class CreateOrderResponseType {
  companion object : BuilderFactory<SimpleQuery> {
    /**
     * The members are passed to UnionType in this order; each one is read from another type's
     * companion when this companion initialises.
     */
    private val possibleTypes: Array<ObjectType> = arrayOf(
      PaymentRequiredInformationCyrazoType.schemaType,
      PaymentRequiredInformationNetsType.type,
      PaymentRequiredInformationType.type,
      OrderV3Type.type
    )

    private val TYPE: UnionType = UnionType(
      "CreateOrderResponse",
      *possibleTypes
    )

    val type: UnionType
      get() = TYPE

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): SimpleQuery = SimpleQuery(customScalarAdapters)
  }
}
