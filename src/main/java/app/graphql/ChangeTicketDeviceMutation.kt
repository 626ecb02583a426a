package app.graphql

import app.graphql.adapters.ChangeTicketDeviceAdapters
import app.graphql.adapters.TicketIdAdapter3
import com.apollographql.apollo.api.B_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.P_2
import com.apollographql.apollo.api.l0_2
import com.apollographql.apollo.api.n0_2
import com.apollographql.apollo.api.z0_2
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.MutationOperation
import no.calvadex.lib.api.operations.type.MutationType
import app.schema.TypeRegistry
import selections.ChangeTicketDeviceMutationSelections

/**
 * Runs changeTicketDevice_v3 for ticketId. Only the id of the result is selected, so Data carries
 * nothing else.
 */
data class ChangeTicketDeviceMutation(
  val ticketId: String
) : z0_2<ChangeTicketDeviceMutation.Data> {
  override fun a(): String = document

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  override fun c(writer: U1.h_2, customScalarAdapters: K_2, withDefaults:
      Boolean) {
    // ticketId maps to the String! variable in document and is always written non-null.
    TicketIdAdapter3.write(writer, this, customScalarAdapters, withDefaults)
  }

  override fun adapter(): com.apollographql.apollo.api.a_2<Data> {
    return com.apollographql.apollo.api.b_2.h(ChangeTicketDeviceAdapters.ChangeTicketDeviceResultAdapter, false)
  }

  /**
   * Rooted at MutationType rather than QueryType, so selections resolve against the mutation root.
   */
  override fun b(): B_2 = B_2.a_2("data",
      MutationType.type).g(ChangeTicketDeviceMutationSelections.operations).c()

  companion object {
    // Tied to the exact document text; change both together.
    public const val OPERATION_ID: String =
        "25205784cd0092ff93e177af9ad4d375c7e80d3f893ebfe9cd7bf03f7853df24"
    public const val OPERATION_NAME: String = "changeTicketDevice"

    public fun build(
      resolver: l0_2 = P_2(TypeRegistry.types),
      block: MutationOperation.() -> Unit = {}
    ): Data = n0_2.b(MutationType, block, ChangeTicketDeviceAdapters.ChangeTicketDeviceResultAdapter,
        ChangeTicketDeviceMutationSelections.operations, "Mutation",
        resolver, ExecutionContextHolder.defaultContext)

    // ${'$'} keeps $ticketId literal instead of letting Kotlin treat it as a string template.
    public val document: String
      get() = "mutation changeTicketDevice(${'$'}ticketId: String!) { changeTicketDevice_v3(ticketId: ${'$'}ticketId) { id } }"
  }

  data class Data(
    public val changeTicketDevice_v3: ChangeTicketDevice_v3
  ) : z0_2.a_2

  data class ChangeTicketDevice_v3(
    public val id: String
  )
}
