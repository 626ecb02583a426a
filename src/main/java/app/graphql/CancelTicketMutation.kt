/*
 * Describes a GraphQL mutation that cancels one ticket by id, in the form the Apollo runtime
 * expects. An instance carries the ticket id. The runtime writes that id as the only variable,
 * then reads the reply through the compiled root field and the response adapter into Data, which
 * holds the id returned by cancelTicket_v3. The companion holds the fixed constants and a
 * parseData helper.
 */
package app.graphql

import app.graphql.adapters.CancelTicketAdapters
import app.graphql.adapters.TicketIdWriter
import app.graphql.selections.CancelTicketMutationSelections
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
 * As a data class, two instances with the same ticketId are equal, which matters wherever
 * operations are compared or hashed.
 */
data class CancelTicketMutation(
    val ticketId: String,
) : Mutation<CancelTicketMutation.Data> {
    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    override fun document(): String = mutationDocument

    /**
     * Wraps the root selections under a field named data of the mutation type; parseData passes
     * these same selections and adapter, so fake data and real responses share one shape.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", MutationSelections.MUTATION_TYPE)
            .selections(CancelTicketMutationSelections.root)
            .build()

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        // Hands this instance to TicketIdWriter, so the ticketId property is the source of the
        // $ticketId variable declared in mutationDocument.
        TicketIdWriter.writeTicketId(writer, this, customScalarAdapters, withDefaultValues)
    }

    override fun adapter(): Adapter<Data> = CancelTicketAdapters.CancelTicketV3Adapter.obj()

    data class Data(
        val cancelTicket_v3: CancelTicket_v3,
    ) : Mutation.Data

    data class CancelTicket_v3(
        val id: String,
    )

    companion object {
        /**
         * Returned by id(); it is a fixed constant, so editing mutationDocument leaves it
         * unchanged.
         */
        const val OPERATION_ID: String =
            "0f230fe6b49a7c188d90070c3589a64b33c3fcf28094206a6da564c95828a3f1"

        const val OPERATION_NAME: String = "cancelTicket"

        /**
         * This is a getter, so the string is rebuilt on each access; the backslash keeps $ticketId
         * literal instead of triggering Kotlin string interpolation.
         */
        val mutationDocument: String
            get() =
                "mutation cancelTicket(\$ticketId: String!) { " +
                "cancelTicket_v3(ticketId: \$ticketId) { id } }"

        // Builds Data from values supplied by the resolver, adjusted by the block.
        fun parseData(
            resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
            block: MutationOperation.() -> Unit = {},
        ): Data =
            buildData(
                MutationSelections.ADAPTER,
                block,
                CancelTicketAdapters.CancelTicketV3Adapter,
                CancelTicketMutationSelections.root,
                "Mutation",
                resolver,
                ExecutionContextHolder.defaultContext,
            )
    }
}
