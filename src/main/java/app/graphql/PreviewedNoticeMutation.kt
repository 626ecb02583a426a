/*
 * Describes a GraphQL mutation that sends one required ID to previewNotice and reads back a
 * non-null String. The id property is the operation's only state: queryText() declares it as $id:
 * ID!, and serializeVariables hands the instance to PreviewedNoticeInputAdapter to write it.
 * adapter() and rootField() use PreviewNoticeAdapters and the PreviewNoticeQuery operations to
 * parse the response. parseData builds fake Data through the same adapter and selections.
 */
package app.graphql

import app.graphql.operations.PreviewNoticeQuery
import app.graphql.adapters.PreviewedNoticeInputAdapter
import app.graphql.adapters.PreviewNoticeAdapters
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
import app.schema.TypeRegistry

/**
 * As a data class, two mutations are equal only when their id values match. For that reason there
 * is no hand-written equals or hashCode here, unlike the stateless query classes.
 */
data class PreviewedNoticeMutation(
    val id: String,
) : Mutation<PreviewedNoticeMutation.Data> {
    data class Data(
        val previewNotice: String,
    ) : Mutation.Data

    override fun document(): String = queryText()

    override fun adapter(): Adapter<Data> = PreviewNoticeAdapters.PreviewNoticeDataAdapter.obj()

    override fun rootField() =
        CompiledField.Builder(name = "data", type = MutationSelections.MUTATION_TYPE).selections(PreviewNoticeQuery.instance.operations).build()

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        // The whole instance is passed so the adapter can read id, and withDefaultValues is
        // forwarded unchanged.
        PreviewedNoticeInputAdapter.writeIdInput(writer, this, customScalarAdapters, withDefaultValues)
    }

    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    companion object {
        /**
         * Interpolated into queryText(), so the declared name always matches name(). The escaped
         * dollar signs keep the literal variable. For example, the text reads mutation
         * previewedNotice($id: ID!) { previewNotice(id: $id) }.
         */
        const val OPERATION_NAME = "previewedNotice"
        const val OPERATION_ID = "5c084306b2daadff1e8092b26325d53d4247a6387bd78d019ec61e00d8fbbd0f"

        // language=GraphQL
        fun queryText(): String = "mutation ${OPERATION_NAME}(" + "\$id: ID!" + ") { previewNotice(" + "id: \$id" + ") }"

        /**
         * Uses MutationSelections as the holder and "Mutation" as the root type name. No id is
         * needed, because only the response Data is built.
         */
        fun parseData(
            resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
            block: MutationOperation.() -> Unit = {},
        ): Data =
            buildData(
                MutationSelections,
                block,
                PreviewNoticeAdapters.PreviewNoticeDataAdapter,
                PreviewNoticeQuery.instance.operations,
                "Mutation",
                resolver,
                ExecutionContextHolder.defaultContext,
            )
    }
}
