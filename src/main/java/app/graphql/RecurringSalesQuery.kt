/*
 * Defines the recurringSales query, which takes no variables and returns a list of AlroTix items,
 * each carrying its __typename and AlroTixFragment data. The Query overrides give Apollo the text,
 * id and name from the companion, while adapter and rootField both use RecurringSalesData and the
 * operations selections, which have to agree with queryText. buildData runs that same adapter and
 * those selections against a FakeResolver to produce Data without a server.
 */
package app.graphql

import app.fragments.AlroTixFragment
import app.graphql.adapters.RecurringSalesData
import app.graphql.operations.RecurringSalesQuery as RecurringSalesQuerySelections
import app.schema.TypeRegistry
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.OperationVariables
import no.calvadex.lib.api.operations.type.QueryOperation

class RecurringSalesQuery : Query<RecurringSalesQuery.Data> {
    data class Data(
        val recurringSales: List<AlroTix>
    ) : Query.Data

    /**
     * __typename is kept next to the fragment data because the query text selects it beside the
     * AlroTixFragment spread.
     */
    data class AlroTix(
        val __typename: String,
        val alroTixFragment: AlroTixFragment
    )

    companion object {
        /**
         * Returned by id(); nothing in this class derives it from queryText, so it is used exactly
         * as written.
         */
        const val operationId: String = "ed2aba5d5856b4cce7e10724ce5e7f3aebba6dfd640406e8a705bf63ae32eb9c"

        const val operationName: String = "recurringSales"

        /**
         * The default block sets nothing, so every field in the built Data comes from
         * DefaultFakeResolver over TypeRegistry.types.
         */
        fun buildData(
            resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
            block: QueryOperation.() -> Unit = {}
        ): Data {
            // The root type name "Query" matches the query keyword in queryText, and
            // OperationVariables is passed because the operation declares no variables of its own.
            return com.apollographql.apollo.api.buildData(
                OperationVariables,
                block,
                RecurringSalesData.RecurringSalesFieldAdapter,
                app.graphql.operations.RecurringSalesQuery.instance.selections,
                "Query",
                resolver,
                ExecutionContextHolder.defaultContext,
            )
        }

        /**
         * Both textFragment and messageFragment must stay in this text, because
         * AlroTixFragment spreads messageFragment and messageFragment spreads textFragment.
         * Dropping either leaves an undefined fragment in the document.
         */
        fun queryText(): String = "query recurringSales { recurringSales { __typename ...AlroTixFragment } }  fragment textFragment on Text { key text pluralText }  fragment messageFragment on Message { style text { __typename ...textFragment } url }  fragment AlroTixFragment on AlroTix { id startDate state currentlyValidUntil nextPaymentDate paymentCardId notice { __typename ...messageFragment } }"
    }

    override fun document(): String = queryText()

    override fun id(): String = operationId

    override fun name(): String = operationName

    /**
     * obj() wraps the field adapter as an object adapter, so it reads and writes the whole
     * response object.
     */
    override fun adapter(): Adapter<Data> = RecurringSalesData.RecurringSalesFieldAdapter.obj()

    /**
     * The root field is named data and typed by OperationVariables.queryType, with the same
     * selections that buildData walks.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", OperationVariables.queryType).selections(app.graphql.operations.RecurringSalesQuery.instance.selections).build()

    /**
     * Writes nothing, because the query text declares no variables.
     */
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
    }

    /**
     * Any two instances are equal because the class has no fields, and hashCode uses only the
     * class so that it stays consistent with equals.
     */
    override fun equals(other: Any?): Boolean = other != null && other::class == this::class

    override fun hashCode(): Int = this::class.hashCode()

}
