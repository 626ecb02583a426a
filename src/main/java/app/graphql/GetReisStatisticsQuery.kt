/*
 * Defines the getReisStatistics GraphQL query, which takes no variables and reads a ticket count,
 * an amount used and a current discount percentage. TripAdapter.StatisticsFieldAdapter reads the
 * response into Data, whose amountUsed keeps its __typename beside the fields of
 * PriceWithVatPercentageFragment. rootField states the same selections against the query type, and
 * the companion's build makes fake Data from a resolver.
 */
package app.graphql

import app.graphql.operations.ReisStatisticsQuery
import app.fragments.PriceWithVatPercentageFragment
import app.graphql.adapters.TripAdapter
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

class GetReisStatisticsQuery : Query<GetReisStatisticsQuery.Data> {
    data class Data(
        val reisStatistics: ReisStatistics,
    ) : Query.Data

    data class ReisStatistics(
        val numberOfTickets: Int,
        val amountUsed: AmountUsed,
        val currentDiscountPercentage: Int,
    )

    /**
     * __typename is requested on its own in DOCUMENT, next to the fragment spread; amount,
     * vatAmount and vatPercentage come grouped in priceWithVatPercentageFragment.
     */
    data class AmountUsed(
        val __typename: String,
        val priceWithVatPercentageFragment: PriceWithVatPercentageFragment,
    )

    override fun document(): String = DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun id(): String = QUERY_DOCUMENT_ID

    /**
     * Writes nothing, because the query declares no variables.
     */
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaults: Boolean,
    ) {
        // no variables
    }

    override fun adapter(): Adapter<Data> = TripAdapter.StatisticsFieldAdapter.obj(false)

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", OperationVariables.queryType)
            .selections(ReisStatisticsQuery.instance.rootSelections)
            .build()

    /**
     * The class holds no state, so any two instances are equal; a subclass instance would fail the
     * exact class check.
     */
    override fun equals(other: Any?) = other != null && other::class == GetReisStatisticsQuery::class

    /**
     * Uses the class hash so that equal instances always hash alike, as hash-based maps and sets
     * require.
     */
    override fun hashCode() = GetReisStatisticsQuery::class.hashCode()

    companion object {
        const val QUERY_DOCUMENT_ID: String =
            "8c2c0678c153ada2e752a6f1743bb37e5eeb0eb5424e9add73b6b4328d423c5c"

        const val OPERATION_NAME: String = "getReisStatistics"

        // The fragment definition follows the operation because the text must define every
        // fragment it spreads; it applies only to objects of type PriceWithVatPercentage.
        val DOCUMENT =
            "query getReisStatistics { reisStatistics { numberOfTickets amountUsed { __typename ...priceWithVatPercentageFragment } currentDiscountPercentage } }  fragment priceWithVatPercentageFragment on PriceWithVatPercentage { amount vatAmount vatPercentage }"

        private fun emptyBlock(queryOperation: QueryOperation) {
        }

        // By default, block does nothing and every Data field, fragment fields included, comes
        // from a DefaultFakeResolver over TypeRegistry.types; a block can set values on the
        // QueryOperation builder instead.
        fun build(
            resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
            block: (QueryOperation) -> Unit = ::emptyBlock,
        ): Data =
            buildData(
                OperationVariables,
                block,
                TripAdapter.StatisticsFieldAdapter,
                ReisStatisticsQuery.instance.rootSelections,
                "Query",
                resolver,
                ExecutionContextHolder.defaultContext,
            )
    }
}
