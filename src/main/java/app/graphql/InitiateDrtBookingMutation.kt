/*
 * Describes a GraphQL mutation for the Apollo runtime that calls
 * initiateDemandResponsiveTransportBooking for one id and gets back a single scalar. The instance
 * carries the id, serializeVariables writes it through IdAdapter, and the adapter from adapter()
 * decodes the reply into Data. rootField and build share InitiateBookingSelection's selection set,
 * so the cache view and fake data match the shape of real replies.
 */
package app.graphql

import app.graphql.operations.InitiateBookingSelection
import app.graphql.adapters.IdAdapter
import app.graphql.adapters.InitiateDemandResponsiveTransportBookingAdapter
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
import java.io.IOException
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.MutationOperation
import no.calvadex.lib.api.operations.type.MutationSelections

data class InitiateDrtBookingMutation(val id: String) : Mutation<InitiateDrtBookingMutation.Data> {
    override fun id(): String =
        OPERATION_ID

    override fun document(): String =
        Companion.document

    override fun name(): String =
        OPERATION_NAME

    /**
     * The document declares $id as a non-null ID, so it must always be written; IdAdapter.writeId
     * does this with this instance.
     */
    @Throws(IOException::class)
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) { IdAdapter.writeId(writer, this@InitiateDrtBookingMutation, customScalarAdapters, withDefaultValues) }

    override fun adapter(): Adapter<Data> =
        InitiateDemandResponsiveTransportBookingAdapter.InitiateDemandResponsiveTransportBookingDataAdapter.obj()

    override fun rootField(): CompiledField =
        CompiledField.Builder(
            "data",
            MutationSelections.MUTATION_TYPE,
        ).selections(InitiateBookingSelection.INSTANCE.selections).build()

    /**
     * The root field has no selection set in the document, so it yields one scalar. Here it is
     * held as a String under the field name, not under the operation name initiateDrtBooking.
     */
    data class Data(val initiateDemandResponsiveTransportBooking: String) : Mutation.Data

    companion object {
        const val OPERATION_ID: String =
            "2d97d30f916788ce4b59fe058bc6ab5073f93c919346611308ad3b37e09b0816"

        const val OPERATION_NAME: String =
            "initiateDrtBooking"

        val document: String
            get() = "mutation initiateDrtBooking(\$id: ID!) { initiateDemandResponsiveTransportBooking(id: \$id) }"

        /**
         * Fake Data goes through the same adapter and selection set as real replies, rooted at
         * "Mutation". Values come from the resolver unless block overrides them.
         */
        fun build(
            resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
            block: MutationOperation.() -> Unit = {},
        ): Data = buildData(
            MutationSelections,
            block,
            InitiateDemandResponsiveTransportBookingAdapter.InitiateDemandResponsiveTransportBookingDataAdapter,
            InitiateBookingSelection.INSTANCE.selections,
            "Mutation",
            resolver,
            ExecutionContextHolder.defaultContext,
        )
    }
}
