/*
 * Defines a GraphQL query that asks for outstanding orders filtered by a list of order types,
 * along with the typed result it is read into. The query object supplies the operation text, id
 * and name. It writes its types variable through TypesInputAdapter and passes responses to a data
 * adapter that fills Data. Each order always keeps its __typename and carries mobility fields only
 * when the OutstandingOrderMobility inline fragment matched. buildData makes fake Data from the
 * same selections.
 */
package app.graphql

import app.fragments.PriceFragmentV2
import no.calvadex.lib.api.operations.type.OperationVariables
import app.graphql.adapters.OutstandingOrdersQueryAdapters
import app.graphql.adapters.TypesInputAdapter
import app.schema.TypeRegistry
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.obj
import java.time.OffsetDateTime
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.OutstandingOrderType
import no.calvadex.lib.api.operations.type.QueryOperation
import no.calvadex.lib.api.operations.type.Vendor2

/**
 * types is sent as the $types variable, which the document declares as a non-null list of non-null
 * OutstandingOrderType values.
 */
data class OutstandingOrdersQuery(
    val types: List<OutstandingOrderType>,
) :
    Query<OutstandingOrdersQuery.Data> {
    override fun document(): String = OPERATION_DOCUMENT

    override fun adapter(): Adapter<Data> = OutstandingOrdersQueryAdapters.OutstandingOrdersDataAdapter.obj()

    /**
     * The root field is named "data" and typed as the query root. Its selections come from the
     * operations object, so parsing and buildData walk the same field tree.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", OperationVariables.queryType).selections(
        app.graphql.operations.OutstandingOrdersQuery.INSTANCE.selections
    ).build()

    override fun serializeVariables(
        writer: com.apollographql.apollo.api.json.JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withVariablesDefaultValues: Boolean,
    ): Unit = TypesInputAdapter.write(writer, this, customScalarAdapters, withVariablesDefaultValues)

    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    companion object {
        const val OPERATION_ID: String =
            "5e479017ca6da9962a5896d9a31856d1bd12d23a2c19ed83e2f4abce499701f4"

        /**
         * The \$ escapes keep $types as literal GraphQL text rather than a Kotlin string template.
         */
        val OPERATION_DOCUMENT: String
            get() = "query outstandingOrders(\$types: [OutstandingOrderType!]!) { outstandingOrders(types: \$types) { __typename ... on OutstandingOrderMobility { orderId price { __typename ...priceFragmentV2 } sortableDate startedAt vendor } } }  fragment priceFragmentV2 on Price_v2 { amount vatAmount }"

        const val OPERATION_NAME: String = "outstandingOrders"

        // Builds fake response data for this query from the schema types
        fun buildData(
            resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
            block: QueryOperation.() -> Unit = {},
        ): Data = com.apollographql.apollo.api.buildData(
            OperationVariables,
            block,
            OutstandingOrdersQueryAdapters.OutstandingOrdersDataAdapter,
            app.graphql.operations.OutstandingOrdersQuery.INSTANCE.selections,
            "Query",
            resolver,
            ExecutionContextHolder.defaultContext,
        )
    }

    data class Data(
        val outstandingOrders: List<OutstandingOrder>,
    ) : Query.Data

    /**
     * amount and vatAmount arrive through the priceFragmentV2 fragment, so they sit in a separate
     * PriceFragmentV2 object instead of on Price itself.
     */
    data class Price(
        val __typename: String,
        val priceFragmentV2: PriceFragmentV2,
    )

    data class OnOutstandingOrderMobility(
        val orderId: String,
        val price: Price,
        val sortableDate: OffsetDateTime,
        val startedAt: OffsetDateTime,
        val vendor: Vendor2,
    )

    /**
     * onOutstandingOrderMobility is null when __typename names any other type, because only that
     * inline fragment selects fields.
     */
    data class OutstandingOrder(
        val __typename: String,
        val onOutstandingOrderMobility: OnOutstandingOrderMobility?,
    )
}
