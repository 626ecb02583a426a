/*
 * Describes a GraphQL query that fetches the control details of one ticket by its ID, for use with
 * Apollo. The query object gives Apollo its text, name and ID constants. It hands variable writing
 * to TicketIdAdapter and response parsing to TripQueryAdapters.TicketV4Adapter. The nested data
 * classes mirror the selected fields, and the companion's execute builds a Data value from a
 * resolver rather than a server response.
 */
package app.graphql

import app.graphql.operations.TicketV4Query
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.buildData
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import app.fragments.TicketControlFragmentV2
import app.graphql.adapters.TicketIdAdapter
import app.graphql.adapters.TripQueryAdapters
import app.schema.TypeRegistry
import java.io.IOException
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.OperationVariables
import no.calvadex.lib.api.operations.type.QueryOperation

data class GetTicketControlV3Query(
  val ticketId: String,
) : Query<GetTicketControlV3Query.Data> {
  /**
   * OPERATION_DOCUMENT is a getter, not a const, so each call rebuilds the concatenated string.
   */
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  override fun adapter(): Adapter<Data> = TripQueryAdapters.TicketV4Adapter.obj()

  /**
   * The selections come from TicketV4Query rather than from OPERATION_DOCUMENT, so the two must be
   * kept in step by hand.
   */
  override fun rootField(): CompiledField =
    CompiledField.Builder("data", OperationVariables.queryType).selections(TicketV4Query.instance.ticketV4Selections).build()

  @Throws(IOException::class)
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    writeDefaults: Boolean,
  ) {
    // Writes the ticketId variable and passes writeDefaults through unchanged.
    TicketIdAdapter.writeTicketId(writer, this, customScalarAdapters, writeDefaults)
  }

  data class Data(
    val ticket_v4: Ticket_v4,
  ) : Query.Data

  data class Ticket_v4(
    val ticket: Ticket?,
  )

  /**
   * onTicket_v3 holds the fields of the Ticket_v3 inline fragment and is nullable because other
   * ticket types don't match it.
   */
  data class Ticket(
    val __typename: String,
    val onTicket_v3: OnTicket_v3?,
  )

  data class OnTicket_v3(
    val control: Control?,
  )

  /**
   * The only fields selected on control besides __typename come through the fragment: id, qrCode,
   * animation and controlCode.
   */
  data class Control(
    val __typename: String,
    val ticketControlFragmentV2: TicketControlFragmentV2,
  )

  companion object {
    const val OPERATION_ID: String = "ff38c914c35c5be8672602f15f49cead0d0f51e0e01e6ad87eee5cdff987441c"

    const val OPERATION_NAME: String = "getTicketControlV3"

    /**
     * The pieces are joined with no separator, so the leading spaces before "fragment" keep it
     * apart from the closing braces.
     */
    val OPERATION_DOCUMENT: String
      get() = "query getTicketControlV3(\$ticketId: String!) { ticket_v4(ticketId: \$ticketId) { ticket { __typename ... on Ticket_v3 { control { __typename " +
          "...ticketControlFragmentV2 } } } } }" +
          "  fragment ticketControlFragmentV2 on TicketControl_v2 { id qrCode animation controlCode }"

    /**
     * Builds a [Data] instance for this query from the values set in [block],
     * filling the rest through [resolver].
     */
    fun execute(
      resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
      block: (QueryOperation).() -> Unit = {},
    ): Data = buildData(
      OperationVariables,
      block,
      TripQueryAdapters.TicketV4Adapter,
      TicketV4Query.instance.ticketV4Selections,
      "Query",
      resolver,
      ExecutionContextHolder.getDefaultContext(),
    )
  }
}
