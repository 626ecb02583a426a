/*
 * Describes a GraphQL mutation that sends an UpdateDeviceCustomerDataInput as the input argument
 * of updateDeviceCustomerData and gets back a single String. Variables go out through
 * UpdateDeviceVariablesWriter, and the reply is parsed by DeviceCustomerDataAdapter. The root
 * selections come from the imported UpdateDeviceCustomerDataMutation object, which has a different
 * simple name, so no qualified reference is needed.
 */
package app.graphql

import app.graphql.operations.UpdateDeviceCustomerDataMutation
import com.apollographql.apollo.api.json.JsonWriter
import app.graphql.adapters.DeviceCustomerDataAdapters
import app.graphql.adapters.UpdateDeviceVariablesWriter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Mutation
import app.schema.TypeRegistry
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.MutationOperation
import no.calvadex.lib.api.operations.type.MutationSelections
import no.calvadex.lib.api.operations.type.UpdateDeviceCustomerDataInput
import com.apollographql.apollo.api.buildData
import com.apollographql.apollo.api.obj

data class UpdateDeviceMutation(
  val updateDevice: UpdateDeviceCustomerDataInput,
) : Mutation<UpdateDeviceMutation.Data> {
  /**
   * The field is a scalar with no sub-selection in queryDocument, so Data holds the String
   * directly instead of a nested type.
   */
  data class Data(
    val updateDeviceCustomerData: String,
  ) : Mutation.Data {
  }

  override fun document(): String = queryDocument()

  override fun adapter(): Adapter<Data> =
      DeviceCustomerDataAdapters.DeviceCustomerDataAdapter.obj(false)

  override fun rootField(): CompiledField =
      CompiledField.Builder("data", MutationSelections.MUTATION_TYPE)
              .selections(UpdateDeviceCustomerDataMutation.INSTANCE.rootSelections)
              .build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaults: Boolean) {
    // The writer receives the whole mutation object, and withDefaults is passed on unchanged.
    UpdateDeviceVariablesWriter.writeVariables(writer, this, customScalarAdapters, withDefaults)
  }

  override fun id(): String = operationId

  override fun name(): String = operationName

  /**
   * parseData fills Data through the resolver with "Mutation" as the root type, and the empty
   * default block sets no fields itself.
   */
  companion object {
    const val operationId: String =
        "5ca0b88db7f4bf82ed9c77c1d8ca2b4e38a4fc8d3099622edde43f1f85a573e5"

    const val operationName: String = "updateDevice"

    /**
     * The variable is named $updateDevice, after the class property, but it is passed to the
     * server argument named input.
     */
    fun queryDocument(): String = """mutation updateDevice(${'$'}updateDevice: UpdateDeviceCustomerDataInput!) { updateDeviceCustomerData(input: ${'$'}updateDevice) }"""

    // Builds response data through the given fake resolver.
    fun parseData(
      resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
      block: MutationOperation.() -> Unit = {},
    ): Data = buildData(MutationSelections, block,
            DeviceCustomerDataAdapters.DeviceCustomerDataAdapter,
            UpdateDeviceCustomerDataMutation.INSTANCE.rootSelections,
            "Mutation",
            resolver,
            ExecutionContextHolder.getDefaultContext(),)
  }
}
