/*
 * Holds the ObjectType for CreatePaymentMethodResult_v2, which is built once when the companion
 * initialises and is shared by every getType call. As the BuilderFactory, the companion returns a
 * new CreatePaymentMethodResultAdapter tied to the given scalar adapters on each newBuilder call.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.BuilderFactory

public class CreatePaymentMethodResultV2Type {
  public companion object : BuilderFactory<CreatePaymentMethodResultAdapter> {
    private val type: ObjectType = ObjectType.Builder("CreatePaymentMethodResult_v2").build()

    public fun getType(): ObjectType = type

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): CreatePaymentMethodResultAdapter =
        CreatePaymentMethodResultAdapter(customScalarAdapters)
  }
}
