/*
 * Describes one GraphQL mutation that sends a ticket id and reads back only the id of the
 * changeTicketDevice_v3 result. Apollo uses document(), name() and id() to form the request. It
 * calls serializeVariables to write the ticketId variable and adapter() to turn the response JSON
 * into Data. The companion's build makes Data without a server, for tests, from a fake resolver.
 */
package app.graphql

import app.graphql.adapters.ChangeTicketDeviceAdapters
import no.calvadex.lib.api.operations.type.MutationSelections
import app.graphql.adapters.TicketIdAdapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Mutation
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.MutationOperation
import app.schema.TypeRegistry
import selections.ChangeTicketDeviceMutationSelections
import com.apollographql.apollo.api.buildData
import com.apollographql.apollo.api.obj

data class ChangeTicketDeviceMutation(
  val ticketId: String
) : Mutation<ChangeTicketDeviceMutation.Data> {
  override fun document(): String = document

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  override fun serializeVariables(writer: com.apollographql.apollo.api.json.JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaults:
      Boolean) {
    // Passes the whole operation so TicketIdAdapter can read ticketId from it; the variable name
    // it writes must match $ticketId in the document.
    TicketIdAdapter.write(writer, this, customScalarAdapters, withDefaults)
  }

  override fun adapter(): com.apollographql.apollo.api.Adapter<Data> {
    // obj(false) wraps the result adapter as an object adapter that reads the response fields as
    // they stream, without buffering the JSON object first.
    return ChangeTicketDeviceAdapters.ChangeTicketDeviceResultAdapter.obj(false)
  }

  /**
   * Root field named data, typed as the mutation type, carrying the compiled selections; Apollo's
   * normalized cache walks these, so they must describe the same fields as the document string.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data",
      MutationSelections.MUTATION_TYPE).selections(ChangeTicketDeviceMutationSelections.operations).build()

  companion object {
    public const val OPERATION_ID: String =
        "25205784cd0092ff93e177af9ad4d375c7e80d3f893ebfe9cd7bf03f7853df24"
    public const val OPERATION_NAME: String = "changeTicketDevice"

    // Block sets the chosen fields, and the resolver fills the rest from the registered schema
    // types; the result goes through the same result adapter as a real response.
    public fun build(
      resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
      block: MutationOperation.() -> Unit = {}
    ): Data = buildData(MutationSelections.ADAPTER, block, ChangeTicketDeviceAdapters.ChangeTicketDeviceResultAdapter,
        ChangeTicketDeviceMutationSelections.operations, "Mutation",
        resolver, ExecutionContextHolder.defaultContext)

    public val document: String
      get() = "mutation changeTicketDevice(${'$'}ticketId: String!) { changeTicketDevice_v3(ticketId: ${'$'}ticketId) { id } }"
  }

  data class Data(
    public val changeTicketDevice_v3: ChangeTicketDevice_v3
  ) : Mutation.Data

  data class ChangeTicketDevice_v3(
    public val id: String
  )
}
