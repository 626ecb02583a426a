/*
 * Defines the createTicketFromOffer GraphQL mutation, which turns an offer id into either a new
 * ticket or a typed problem. serializeVariables writes offerId through OfferInputAdapter, and
 * adapter() decodes the response into Data through CreateTicketFromOfferFieldAdapter. The result
 * field is polymorphic, so Data keeps __typename beside one nullable property for each inline
 * fragment in the document. The companion holds the operation text and name. Its build() assembles
 * a Data from a builder block and a fake resolver without a server round trip.
 */
package app.graphql

import app.graphql.adapters.CreateTicketFromOfferAdapter
import app.graphql.adapters.OfferInputAdapter
import app.schema.TypeRegistry
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.buildData
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import no.calvadex.lib.api.operations.type.CreateTicketFromOfferProblemType
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.MutationOperation
import no.calvadex.lib.api.operations.type.MutationSelections

public data class CreateTicketFromOfferMutation(
  public val offerId: String,
) : Mutation<CreateTicketFromOfferMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = CreateTicketFromOfferMutation.document()

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Only offerId is written as a variable. The input object around it is built in the document
    // text itself.
    OfferInputAdapter.writeOfferInput(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = CreateTicketFromOfferAdapter.CreateTicketFromOfferFieldAdapter.obj()

  /**
   * These root selections must match the fields that CreateTicketFromOfferAdapter.CreateTicketFromOfferFieldAdapter
   * reads.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", MutationSelections.MUTATION_TYPE)
    .selections(app.graphql.operations.CreateTicketFromOfferMutation.instance.rootSelections)
    .build()

  /**
   * The property name must equal the response key createTicketFromOffer, because that is the
   * single root field the document selects.
   */
  public data class Data(
    public val createTicketFromOffer: CreateTicketFromOffer,
  ) : Mutation.Data

  /**
   * __typename names the concrete result type. The document selects type only on
   * CreateTicketFromOfferProblem and id only on Ticket_v3, so callers should branch on whichever
   * fragment property is non-null and handle both being null.
   */
  public data class CreateTicketFromOffer(
    public val __typename: String,
    public val onCreateTicketFromOfferProblem: OnCreateTicketFromOfferProblem?,
    public val onTicket_v3: OnTicket_v3?,
  )

  public data class OnCreateTicketFromOfferProblem(
    public val type: CreateTicketFromOfferProblemType,
  )

  public data class OnTicket_v3(
    public val id: String,
  )

  public companion object {
    public const val OPERATION_ID: String = "d4dc85fa519b378e6bd0f7ffa919d973f1ebd9c7bf909ec5ba0121dc3eff8940"

    public const val OPERATION_NAME: String = "createTicketFromOffer"

    /**
     * The input object literal { offerId: $offerId } is written inline. That is why the operation
     * declares just one String! variable rather than a variable of an input type.
     */
    public fun document(): String =
        "mutation createTicketFromOffer(${'$'}offerId: String!) { createTicketFromOffer(createTicketFromOfferInput: { offerId: ${'$'}offerId } ) { __typename ... on CreateTicketFromOfferProblem { type } ... on Ticket_v3 { id } } }"

    /**
     * Builds a [Data] from the [block] builder, filling in unset fields from [resolver].
     */
    public fun build(
      resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
      block: MutationOperation.() -> Unit = {},
    ): Data = buildData(
        MutationSelections,
        block,
        CreateTicketFromOfferAdapter.CreateTicketFromOfferFieldAdapter,
        app.graphql.operations.CreateTicketFromOfferMutation.instance.rootSelections,
        "Mutation",
        resolver,
        ExecutionContextHolder.getDefaultContext()
      )
  }
}
