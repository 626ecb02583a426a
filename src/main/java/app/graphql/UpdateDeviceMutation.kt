package app.graphql

import U1.h_2
import app.graphql.adapters.DeviceCustomerDataAdapters
import app.graphql.adapters.UpdateDeviceVariablesWriter
import app.graphql.operations.UpdateDeviceCustomerDataMutation
import com.apollographql.apollo.api.B_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.P_2
import com.apollographql.apollo.api.a_2
import com.apollographql.apollo.api.b_2
import com.apollographql.apollo.api.l0_2
import com.apollographql.apollo.api.n0_2
import com.apollographql.apollo.api.z0_2
import app.schema.TypeRegistry
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.MutationOperation
import no.calvadex.lib.api.operations.type.MutationSelections
import no.calvadex.lib.api.operations.type.UpdateDeviceCustomerDataInput

/**
 * The document variable is $updateDevice, named like this property, and the server field receives
 * it as its `input` argument.
 */
data class UpdateDeviceMutation(
  val updateDevice: UpdateDeviceCustomerDataInput,
) : z0_2<UpdateDeviceMutation.Data> {
  /**
   * updateDeviceCustomerData is selected as a bare scalar with no subfields, so Data keeps only
   * the returned non-null String.
   */
  data class Data(
    val updateDeviceCustomerData: String,
  ) : z0_2.a_2 {
  }

  override fun a(): String = queryDocument()

  override fun adapter(): a_2<Data> =
      b_2.h(DeviceCustomerDataAdapters.DeviceCustomerDataAdapter, false)

  /**
   * Root selections come from UpdateDeviceCustomerDataMutation rather than this class, so they
   * must stay in step with queryDocument here.
   */
  override fun b(): B_2 =
      B_2.a_2("data", MutationSelections.type())
              .g(UpdateDeviceCustomerDataMutation.rootSelections)
              .c()

  override fun c(writer: h_2, customScalarAdapters: K_2,
      withDefaults: Boolean) {
    UpdateDeviceVariablesWriter.writeVariables(writer, this, customScalarAdapters, withDefaults)
  }

  override fun id(): String = operationId

  override fun name(): String = operationName

  companion object {
    const val operationId: String =
        "5ca0b88db7f4bf82ed9c77c1d8ca2b4e38a4fc8d3099622edde43f1f85a573e5"

    const val operationName: String = "updateDevice"

    fun queryDocument(): String = """mutation updateDevice(${'$'}updateDevice: UpdateDeviceCustomerDataInput!) { updateDeviceCustomerData(input: ${'$'}updateDevice) }"""

    // Builds response data through the given fake resolver.
    fun parseData(
      resolver: l0_2 = P_2(TypeRegistry.types),
      block: MutationOperation.() -> Unit = {},
    ): Data = n0_2.b(
            MutationSelections,
            block,
            DeviceCustomerDataAdapters.DeviceCustomerDataAdapter,
            UpdateDeviceCustomerDataMutation.rootSelections,
            "Mutation",
            resolver,
            ExecutionContextHolder.getDefaultContext(),
    )
  }
}
