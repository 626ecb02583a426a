/*
 * Describes the startAlroTix mutation, which starts an AlroTix from a ticket and a payment card
 * and reads the result as an AlroTixFragment. Both constructor values go out as required string
 * variables written by TicketPaymentAdapter, and AlroTixAdapters.StartAlroTixFromTicketAdapter
 * parses the response into Data. rootField and the companion's execute share the selections in
 * app.graphql.operations.StartAlroTixMutation.INSTANCE. That is a different type with the same
 * simple name, so it is written with its full package path; the bare name would resolve to this
 * class.
 */
package app.graphql

import app.fragments.AlroTixFragment
import app.graphql.adapters.AlroTixAdapters
import app.graphql.adapters.TicketPaymentAdapter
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
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.MutationOperation
import no.calvadex.lib.api.operations.type.MutationSelections

/**
 * paymentId is sent as $paymentId and passed to the paymentCardId argument, so the server's
 * argument name differs from this property's name.
 */
data class StartAlroTixMutation(
    val ticketId: String,
    val paymentId: String,
) : Mutation<StartAlroTixMutation.Data> {
    companion object {
        const val OPERATION_ID: String = "5305f7552a1248882617e347ede8e67e0966639207325d31928865a61a41c161"
        const val OPERATION_NAME: String = "startAlroTix"

        /**
         * Builds fake Data without a server. Field values come from resolver, by default a
         * DefaultFakeResolver over TypeRegistry.types, and block configures the MutationOperation
         * first.
         */
        fun execute(
            resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
            block: MutationOperation.() -> Unit = {},
        ): Data = buildData(MutationSelections.ADAPTER, block, AlroTixAdapters.StartAlroTixFromTicketAdapter, app.graphql.operations.StartAlroTixMutation.INSTANCE.startAlroTixSelections, "Mutation", resolver, ExecutionContextHolder.defaultContext)

        /**
         * All three fragments must stay in this one string. AlroTixFragment spreads
         * messageFragment, which spreads textFragment, and GraphQL rejects a spread whose fragment
         * is not defined in the same document.
         */
        val queryText: String = "mutation startAlroTix(\$ticketId: String!, \$paymentId: String!) { startAlroTixFromTicket(paymentCardId: \$paymentId, ticketId: \$ticketId) { __typename ...AlroTixFragment } }  fragment textFragment on Text { key text pluralText }  fragment messageFragment on Message { style text { __typename ...textFragment } url }  fragment AlroTixFragment on AlroTix { id startDate state currentlyValidUntil nextPaymentDate paymentCardId notice { __typename ...messageFragment } }"
    }

    data class Data(
        val startAlroTixFromTicket: StartAlroTixFromTicket,
    ) : Mutation.Data

    /**
     * __typename is kept beside the fragment because queryText selects it next to the
     * AlroTixFragment spread.
     */
    data class StartAlroTixFromTicket(
        val __typename: String,
        val alroTixFragment: AlroTixFragment,
    )

    override fun document(): String = queryText

    override fun adapter(): Adapter<Data> = AlroTixAdapters.StartAlroTixFromTicketAdapter.obj()

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", MutationSelections.MUTATION_TYPE)
            .selections(app.graphql.operations.StartAlroTixMutation.INSTANCE.startAlroTixSelections)
    	.build()

    /**
     * Delegates to TicketPaymentAdapter.writeTicketAndPayment with this instance; the keys it
     * writes have to match $ticketId and $paymentId in queryText, because GraphQL binds variables
     * by name.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaults: Boolean) = TicketPaymentAdapter.writeTicketAndPayment(writer, this, customScalarAdapters, withDefaults)

    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME
}
