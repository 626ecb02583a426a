/*
 * Defines the activateTicket GraphQL mutation for the Apollo runtime. It carries a ticket id and
 * an optional new activation date, and returns the ticket's id and resulting activation date.
 * serializeVariables writes the variables, and document() or the id() constant identifies the
 * operation. adapter() decodes the response into Data, and rootField() gives a selection tree of
 * the same shape. The companion holds the operation text and name, and its build() produces a Data
 * from a builder block and a fake resolver without contacting a server.
 */
package app.graphql

import app.graphql.operations.ChangeTicketActivationDateMutation
import app.graphql.adapters.ActivationAdapters
import app.graphql.adapters.ActivateTicketVariablesAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.buildData
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import java.time.OffsetDateTime
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.MutationOperation
import no.calvadex.lib.api.operations.type.MutationSelections
import app.schema.TypeRegistry

/**
 * activationDate defaults to Optional.Absent, which Apollo keeps distinct from
 * Optional.Present(null). The document declares $activationDate as a nullable DateTimeISO, so a
 * call that sets only ticketId is still valid.
 */
public data class ActivateTicketMutation(
  public val ticketId: String,
  public val activationDate: Optional<OffsetDateTime> = Optional.Absent,
) : Mutation<ActivateTicketMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = ActivateTicketMutation.document()

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // ActivateTicketVariablesAdapter writes the variable JSON, so a new constructor property needs a matching
    // change there.
    ActivateTicketVariablesAdapter.write(writer, this, customScalarAdapters, withDefaultValues)
  }

  /**
   * obj() turns the field adapter into an Adapter<Data> for the response object. Its reads must
   * line up with the property names of Data and ChangeTicketActivationDate_v2, which mirror the
   * selection in document().
   */
  override fun adapter(): Adapter<Data> = ActivationAdapters.ChangeActivationDateAdapter.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data", MutationSelections.MUTATION_TYPE)
    .selections(ChangeTicketActivationDateMutation.INSTANCE.rootSelections)
    .build()

  public data class Data(
    public val changeTicketActivationDate_v2: ChangeTicketActivationDate_v2,
  ) : Mutation.Data

  /**
   * activationDate is non-null here even though the input variable is nullable, so the response is
   * expected to always carry the date that results from the change.
   */
  public data class ChangeTicketActivationDate_v2(
    public val id: String,
    public val activationDate: OffsetDateTime,
  )

  public companion object {
    public const val OPERATION_ID: String = "8732ebd66eae10657b7abfe391deb6f625eb2f494d889dede9c6134898a585b9"

    public const val OPERATION_NAME: String = "activateTicket"

    /**
     * ${'$'} emits a literal dollar sign, because a bare $ would start a Kotlin string template.
     * The text therefore reads "mutation activateTicket($ticketId: String!, $activationDate:
     * DateTimeISO) ...".
     */
    public fun document(): String =
        "mutation activateTicket(${'$'}ticketId: String!, ${'$'}activationDate: DateTimeISO) { changeTicketActivationDate_v2(ticketId: ${'$'}ticketId, newActivationDate: ${'$'}activationDate) { id activationDate } }"

    /**
     * Builds a [Data] from the [block] builder, filling in unset fields from [resolver].
     */
    public fun build(
      resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
      block: MutationOperation.() -> Unit = {},
    ): Data = buildData(
        MutationSelections,
        block,
        ActivationAdapters.ChangeActivationDateAdapter,
        ChangeTicketActivationDateMutation.INSTANCE.rootSelections,
        "Mutation",
        resolver,
        ExecutionContextHolder.getDefaultContext()
      )
  }
}
