/*
 * Describes a GraphQL query with no variables that fetches the list of situations, each read as a
 * type name plus a situation fragment. The Apollo runtime takes the id, name and document from the
 * companion constants. It reads the response through rootField's selections and
 * SituationsFieldAdapter, and writes nothing as variables. Because there are no inputs, instances
 * compare by class alone. parseData in the companion builds the same Data shape from a fake
 * resolver, using the same adapter and selections.
 */
package app.graphql

import app.fragments.SituationFragment
import app.graphql.adapters.SituationsAdapters
import app.schema.TypeRegistry
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.buildData
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.OperationVariables
import no.calvadex.lib.api.operations.type.QueryOperation

class SituationsQuery : Query<SituationsQuery.Data> {
    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    override fun document(): String = queryDocument

    /**
     * The selections come from app.graphql.operations.SituationsQuery, a separate class with the
     * same simple name, so the fully qualified name is needed; the bare name would refer to this
     * class.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", OperationVariables.queryType)
            .selections(app.graphql.operations.SituationsQuery.INSTANCE.situationsSelections)
            .build()

    /**
     * Left empty because the document declares no variables.
     */
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {}

    override fun adapter(): Adapter<Data> = SituationsAdapters.SituationsFieldAdapter.obj()

    /**
     * Instances have no fields, so they compare by exact runtime class only; an instance of a
     * subclass is never equal to an instance of this class.
     */
    override fun equals(other: Any?): Boolean = other != null && other::class == this::class

    /**
     * Hashes the class alone, which agrees with equals: equal instances share a class and so share
     * a hash code.
     */
    override fun hashCode(): Int = this::class.hashCode()

    data class Data(
        val situations: List<Situation>,
    ) : Query.Data

    /**
     * __typename holds the concrete type the server returned; the legacy fragments spread inside
     * situationFragment only select fields when that type is or implements LegacySituation or
     * LegacyNotice.
     */
    data class Situation(
        val __typename: String,
        val situationFragment: SituationFragment,
    )

    companion object {
        const val OPERATION_ID: String =
            "a5b7902c9de027fb0350840fe60962e87f98a86d36663b5c1ae4ed3ddd861989"

        const val OPERATION_NAME: String = "situations"

        /**
         * document() returns only this string, so every fragment spread anywhere in the query must
         * be defined in it, including the two nested inside situationFragment.
         */
        val queryDocument: String
            get() =
                "query situations { situations { __typename ...situationFragment } }  " +
                "fragment legacySituationInterfaceFragment on LegacySituation { " +
                "validTo legacyTitle legacyDescription legacyAdvice reportType " +
                "legacySeverity legacyInfoLinks { label uri } }  " +
                "fragment legacyNoticeInterfaceFragment on LegacyNotice { legacyDescription }  " +
                "fragment situationFragment on Situation { __typename id type superseded " +
                "...legacySituationInterfaceFragment ...legacyNoticeInterfaceFragment }"

        // Builds Data from values supplied by the resolver, adjusted by the block.
        fun parseData(
            resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
            block: QueryOperation.() -> Unit = {},
        ): Data =
            buildData(
                OperationVariables,
                block,
                SituationsAdapters.SituationsFieldAdapter,
                app.graphql.operations.SituationsQuery.INSTANCE.situationsSelections,
                "Query",
                resolver,
                ExecutionContextHolder.defaultContext,
            )
    }
}
