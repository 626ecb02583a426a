/*
 * Describes a GraphQL query that fetches one outstanding order by its id, and lets callers build
 * fake response data for it. Apollo reads the request text, name and id through document(), name()
 * and id(), and takes the selection tree from rootField(). serializeVariables() writes orderId as
 * the $orderId variable through OrderVariablesWriter, and adapter() parses the reply into Data.
 * The nested data classes follow the selection set: Data holds a nullable OutstandingOrder, and
 * its onOutstandingOrderMobility is set only when the returned type matches that inline fragment.
 * buildQuery runs the same adapter and selections against a FakeResolver instead of a server.
 */
package app.graphql

import app.graphql.operations.OutstandingOrderMobilityQuery
import app.fragments.PriceFragmentV2
import app.graphql.adapters.OrderVariablesWriter
import app.graphql.adapters.OutstandingOrdersAdapters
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
import java.io.IOException
import java.time.OffsetDateTime
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.OperationVariables
import no.calvadex.lib.api.operations.type.QueryOperation
import no.calvadex.lib.api.operations.type.Vendor2

data class OutstandingOrderQuery(
    public val orderId: String,
) : Query<OutstandingOrderQuery.Data> {
    override fun document(): String = OutstandingOrderQuery.document()

    override fun name(): String = OPERATION_NAME

    override fun id(): String = OPERATION_ID

    override fun adapter(): Adapter<Data> = OutstandingOrdersAdapters.OutstandingOrdersDataAdapter.obj()

    /**
     * The root field is named "data" and typed as the query root. Its selections come from the
     * compiled outstandingOrder field of OutstandingOrderMobilityQuery, which is the same
     * selection set that buildQuery passes to buildData.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", OperationVariables.queryType)
        .selections(OutstandingOrderMobilityQuery.INSTANCE.outstandingOrder)
        .build()

    @Throws(IOException::class)
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaults: Boolean,
    ): Unit {
        OrderVariablesWriter.writeVariables(writer, this, customScalarAdapters, withDefaults)
    }

    override fun toString(): String = "OutstandingOrderQuery(orderId=$orderId)"
    /**
     * Equality and hashing both depend on orderId alone, so they stay consistent. For example, two
     * queries built with the same orderId are equal and produce the same hash.
     */
    override fun hashCode(): Int {
        return orderId.hashCode()
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is OutstandingOrderQuery) return false
        if (this.orderId != other.orderId) return false
        return true
    }

    public companion object {
        public const val OPERATION_ID: String = "490df280a917edeeb50ecab38bcc7a5f0b61cf67dcec30bbd0086388db05ad8d"

        public const val OPERATION_NAME: String = "outstandingOrder"

        /**
         * The query declares $orderId as a non-null ID and spreads priceFragmentV2. The text of
         * that fragment follows the query in the same string, so both are sent together as one
         * document.
         */
        fun document(): String =
            "query outstandingOrder(\$orderId: ID!) { outstandingOrder(orderId: \$orderId) { __typename ... on OutstandingOrderMobility { orderId price { __typename ...priceFragmentV2 } sortableDate startedAt vendor } } }  fragment priceFragmentV2 on Price_v2 { amount vatAmount }"

        /**
         * The resolver defaults to one built over TypeRegistry.types, and the block defaults to
         * empty. Calling buildQuery with no arguments therefore returns Data whose fields are
         * filled in by the resolver. The block can set chosen fields on the QueryOperation
         * builder.
         */
        fun buildQuery(
            resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
            block: QueryOperation.() -> Unit = {},
        ): Data {
            return buildData(OperationVariables, block, OutstandingOrdersAdapters.OutstandingOrdersDataAdapter,
                OutstandingOrderMobilityQuery.INSTANCE.outstandingOrder, "Query", resolver,
                ExecutionContextHolder.getDefaultContext())
        }
    }

    /**
     * outstandingOrder is nullable, so a reply that holds no order for the given id parses to
     * Data(null).
     */
    public data class Data(
        public val outstandingOrder: OutstandingOrder?,
    ) : Query.Data

    public data class OnOutstandingOrderMobility(
        public val orderId: String,
        public val price: Price,
        public val sortableDate: OffsetDateTime,
        public val startedAt: OffsetDateTime,
        public val vendor: Vendor2,
    )

    /**
     * __typename holds the concrete type that was returned. onOutstandingOrderMobility is non-null
     * only when that type is OutstandingOrderMobility.
     */
    public data class OutstandingOrder(
        public val `__typename`: String,
        public val onOutstandingOrderMobility: OnOutstandingOrderMobility?,
    )

    public data class Price(
        public val `__typename`: String,
        public val priceFragmentV2: PriceFragmentV2,
    )
}
