/*
 * Describes the GraphQL mutation that sets which payment card a ticket plan is charged to, and
 * turns its response into typed data. The data class carries the two variables, which
 * serializeVariables hands to PaymentVariablesAdapter, and the response is parsed by
 * ChangeAlroTixAdapters into Data, which wraps an AlroTixFragment. The instance methods return the
 * companion's document, name and id, so both must stay in step. execute builds a Data without a
 * network call: values set in its block are used and a FakeResolver fills in every other field.
 */
package app.graphql

import app.graphql.operations.ChangeAlroTixPaymentMethodMutation
import app.fragments.AlroTixFragment
import app.graphql.adapters.ChangeAlroTixAdapters
import app.graphql.adapters.PaymentVariablesAdapter
import app.schema.TypeRegistry
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.buildData
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonWriter
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.MutationOperation
import no.calvadex.lib.api.operations.type.MutationSelections

data class ChangeTicketPaymentMethodPlanMutation(
    val paymentCardId: String,
    val ticketPlanId: String,
) : Mutation<ChangeTicketPaymentMethodPlanMutation.Data> {
    /**
     * Returns the shared companion text, so a change to document() is seen by every instance.
     */
    override fun document(): String = ChangeTicketPaymentMethodPlanMutation.document()

    /**
     * This literal duplicates the companion's operationId; the two strings have to stay identical.
     */
    override fun id() = "18a79d7510f57aa133db28ecf6d7880949e26c906e92f921442e4ef548da6782"

    override fun name() = "changeTicketPaymentMethodPlan"

    override fun adapter(): Adapter<Data> = ChangeAlroTixAdapters.ChangeAlroTixPaymentMethodAdapter.obj()

    /**
     * The root is named "data" and typed as the mutation type, with its child selections taken
     * from the operations object rather than parsed from the document string.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", MutationSelections.MUTATION_TYPE)
            .selections(ChangeAlroTixPaymentMethodMutation.instance.selections)
            .build()

    /**
     * The variables are written by PaymentVariablesAdapter from this instance's paymentCardId and
     * ticketPlanId.
     */
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withUnknownFields: Boolean,
    ) = PaymentVariablesAdapter.writeVariables(writer, this, customScalarAdapters, withUnknownFields)

    companion object {
        const val operationId: String =
            "18a79d7510f57aa133db28ecf6d7880949e26c906e92f921442e4ef548da6782"
        const val operationName: String = "changeTicketPaymentMethodPlan"

        // The raw string escapes each dollar sign as ${'$'}, so variables appear as $paymentCardId
        // and $ticketPlanId. ticketPlanId is declared ID! and is passed to the server argument
        // named id. AlroTixFragment spreads messageFragment, which in turn spreads textFragment,
        // so all three fragment definitions must stay in the text.
        fun document(): String =
            """mutation changeTicketPaymentMethodPlan(${'$'}paymentCardId: String!, ${'$'}ticketPlanId: ID!) { changeAlroTixPaymentMethod(paymentCardId: ${'$'}paymentCardId, id: ${'$'}ticketPlanId) { __typename ...AlroTixFragment } }  fragment textFragment on Text { key text pluralText }  fragment messageFragment on Message { style text { __typename ...textFragment } url }  fragment AlroTixFragment on AlroTix { id startDate state currentlyValidUntil nextPaymentDate paymentCardId notice { __typename ...messageFragment } }"""

        // Builds a Data instance from the builder block, filling the remaining fields from the resolver.
        @Suppress("unused")
        fun execute(
            resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
            block: MutationOperation.() -> Unit = {},
        ): Data =
            buildData(
                MutationSelections,
                block,
                ChangeAlroTixAdapters.ChangeAlroTixPaymentMethodAdapter,
                ChangeAlroTixPaymentMethodMutation.instance.selections,
                "Mutation",
                resolver,
                ExecutionContextHolder.defaultContext,
            )
    }

    /**
     * changeAlroTixPaymentMethod is declared non-nullable, so this class always holds a
     * result object for it.
     */
    data class Data(
        val changeAlroTixPaymentMethod: ChangeAlroTixPaymentMethod,
    ) : Mutation.Data

    /**
     * The fragment is spread directly without a type condition, so alroTixFragment is
     * non-null whenever this object exists.
     */
    data class ChangeAlroTixPaymentMethod(
        val __typename: String,
        val alroTixFragment: AlroTixFragment,
    )
}
