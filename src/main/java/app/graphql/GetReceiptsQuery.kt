/*
 * Describes the getReceipts GraphQL query as an Apollo Query that carries optional cursor and
 * limit variables, supplies the query text with its three fragments, and names the adapter that
 * turns a response into Data. id(), name() and document() return the companion's constants and
 * text, and serializeVariables hands the variables to PageInputAdapter. adapter() and buildData
 * both use ReceiptsDataAdapter, so parsed and fake data come out in the same shape. Data holds a
 * list of Receipt entries, each pairing a __typename with a ReceiptFragment.
 */
package app.graphql

import app.graphql.adapters.PageInputAdapter
import app.graphql.adapters.ReceiptsAdapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import app.fragments.ReceiptFragment
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.OperationVariables
import no.calvadex.lib.api.operations.type.QueryOperation
import app.graphql.operations.ReceiptsSelections
import app.schema.TypeRegistry

/**
 * Both variables default to Optional.Absent, so GetReceiptsQuery() with no arguments is valid, and
 * as a data class two instances with equal cursor and limit compare equal.
 */
data class GetReceiptsQuery(
    val cursor: Optional<String?> = Optional.Absent,
    val limit: Optional<Int?> = Optional.Absent,
) : Query<GetReceiptsQuery.Data> {
    data class Data(val receipts: List<Receipt>) : Query.Data

    /**
     * Each list element keeps the concrete __typename beside the fragment data, because the query
     * text asks for __typename next to the ...receiptFragment spread.
     */
    data class Receipt(val __typename: String, val receiptFragment: ReceiptFragment)

    companion object {
        const val OPERATION_ID = "5c93e6221e9473fc8d89e4587b2c6b756ce7a1a60999b8571fdfcad3c01123ee"

        const val OPERATION_NAME = "getReceipts"

        // Builds a Data instance whose fields are filled in by the given fake resolver.
        fun buildData(resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types), block: (QueryOperation.() -> Unit) = {}): Data =
            com.apollographql.apollo.api.buildData(
            OperationVariables,
            block,
            ReceiptsAdapters.ReceiptsDataAdapter,
            ReceiptsSelections.INSTANCE.receipts,
            "Query",
            resolver,
            ExecutionContextHolder.defaultContext,
        )

        /**
         * ${'$'} writes a literal dollar sign into the string. The three fragment definitions
         * follow the operation so that the text returned by document() defines every fragment it
         * spreads. receiptDeliveryFragment and priceWithVatInfoAndNet are each spread twice: once
         * for the receipt and once inside returnOrders.
         */
        fun queryString() = "query getReceipts(${'$'}cursor: String, ${'$'}limit: Int) { receipts(cursor: ${'$'}cursor, limit: ${'$'}limit) { __typename ...receiptFragment } }  " +
            "fragment receiptDeliveryFragment on ReceiptDelivery { id status displayId description type vehicleRentalDisplayId paymentDetails { grossAmount vatAmount vatPercentage discounts { amount description percentage type } } }  " +
            "fragment priceWithVatInfoAndNet on IPriceWithVatInfoAndNet { grossAmount netAmount vatAmount }  " +
            "fragment receiptFragment on Receipt { id type status displayId orderDate paidDate description deliveries { __typename ...receiptDeliveryFragment } paymentDetails { __typename ...priceWithVatInfoAndNet } paymentMethod paymentCard returnOrders { id type status displayId orderDate paidDate description deliveries { __typename ...receiptDeliveryFragment } paymentDetails { __typename ...priceWithVatInfoAndNet } paymentMethod paymentCard nextCursor } nextCursor }"
    }

    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    override fun document(): String = queryString()

    override fun adapter(): Adapter<Data> = ReceiptsAdapters.ReceiptsDataAdapter.obj()

    /**
     * This uses the same ReceiptsSelections.INSTANCE.receipts as buildData, so fake data and real responses
     * follow one selection set.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder(
            "data",
            OperationVariables.queryType,
        ).selections(ReceiptsSelections.INSTANCE.receipts)
        .build()

    /**
     * Writing the variables is left to PageInputAdapter, which gets this query and the
     * withDefaultValues flag unchanged.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) { PageInputAdapter.write(writer, this, customScalarAdapters, withDefaultValues) }
}
