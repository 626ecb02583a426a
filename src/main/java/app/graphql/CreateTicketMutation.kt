/*
 * Describes one GraphQL mutation that sends a list of ticket deliveries and reads back the created
 * ticket's type, price and deliveries. The Mutation methods give a client the query text, the
 * operation id and name, the root field's selections, the variable writer and the response
 * adapter. None of them change per instance, so only createTicketInput differs between two
 * mutations. The companion's execute builds a Data without a server, from a builder block and a
 * fake resolver, with the same adapter and selections used for a real reply.
 */
package app.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.buildData
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import app.fragments.PriceFragmentV2
import app.graphql.adapters.CreateTicketAdapters
import app.graphql.adapters.CreateTicketInputAdapter
import app.schema.TypeRegistry
import no.calvadex.lib.api.operations.type.CreateTicketDelivery
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.MutationOperation
import no.calvadex.lib.api.operations.type.MutationSelections

/**
 * Each element of createTicketInput becomes one entry of the tickets argument; an empty list is
 * still a legal value for the non-null list type in the document.
 */
data class CreateTicketMutation(
  val createTicketInput: List<CreateTicketDelivery>,
) : Mutation<CreateTicketMutation.Data> {

  override fun document(): String = document

  /**
   * obj() makes the payload adapter read the reply as a JSON object, so Data's fields have to
   * match what that adapter produces.
   */
  override fun adapter(): Adapter<Data> = CreateTicketAdapters.CreateTicketPayloadAdapter
    .obj()

  /**
   * The root field is named data and typed as the Mutation type, and its selections come from the
   * compiled definitions rather than from parsing document.
   */
  override fun rootField(): CompiledField = CompiledField
    .Builder(
      "data",
      MutationSelections.MUTATION_TYPE,
    )
    .selections(app.graphql.operations.CreateTicketMutation.INSTANCE.definitions)
    .build()

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // The whole mutation is passed as value, so the adapter takes createTicketInput from this;
    // withDefaultValues is handed on as isVariable.
    CreateTicketInputAdapter.write(
      writer = writer, 
      value = this, 
      customScalarAdapters = customScalarAdapters, 
      isVariable = withDefaultValues, 
    )  
  }

  data class Data(
    @Deprecated(
      message = "createTicket is in ticket-ruter which is being deprecated. use ticketOffer_v3 together with createTicketFromOffer instead which supports multiple PTAs", 
    )
    val createTicket: CreateTicket,
  ) : Mutation.Data

  data class CreateTicket(
    val type: String,
    val price: Price,
    val deliveries: List<Delivery>
  )

  data class Delivery(
    val id: String,
    val isPickup: Boolean,
  )

  /**
   * __typename is kept next to the fragment because the document selects it inside price before
   * spreading priceFragmentV2, which holds amount and vatAmount.
   */
  data class Price(
    val __typename: String,
    val priceFragmentV2: PriceFragmentV2,
  )

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  companion object {
    const val OPERATION_ID: String = "182f109441228c88d81120ba30ee1fbc872485b2e6eee5d3c1122405c197af4d"

    const val OPERATION_NAME: String = "createTicket"

    val document: String = "mutation createTicket(\$createTicketInput: [CreateTicketDelivery!]!) { createTicket(tickets: \$createTicketInput) { type price { __typename ...priceFragmentV2 } deliveries { id isPickup } } }  fragment priceFragmentV2 on Price_v2 { amount vatAmount }"

    /**
     * Builds a Data for tests or previews: block sets fields on a MutationOperation builder, and
     * any field it leaves unset is filled by resolver, which by default draws on the types in
     * TypeRegistry.
     */
    fun execute(
      resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
      block: MutationOperation.() -> kotlin.Unit = {},
    ): Data = buildData(
      MutationSelections.ADAPTER,
      block,
      CreateTicketAdapters.CreateTicketPayloadAdapter,
      app.graphql.operations.CreateTicketMutation.INSTANCE.definitions,
      "Mutation",
      resolver,
      ExecutionContextHolder.defaultContext,
    )
  }
}
