/*
 * Defines a GraphQL query that fetches one receipt by order id, with its fields read into a
 * ReceiptFragment. The orderId property is the only variable: serializeVariables writes it through
 * OrderIdInputAdapter, and the document binds it as a required String. Responses are read into
 * Data by ReceiptFieldAdapter, and both rootField and fakeData use the receipt selections from
 * ReceiptSelections.
 */
package app.graphql

import app.fragments.ReceiptFragment
import app.graphql.adapters.OrderIdInputAdapter
import app.graphql.adapters.ReceiptResponseAdapters.ReceiptFieldAdapter
import app.graphql.operations.ReceiptSelections
import app.schema.TypeRegistry
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.buildData
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonWriter
import no.calvadex.lib.api.operations.type.OperationVariables
import no.calvadex.lib.api.operations.type.QueryOperation
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import java.io.IOException

/**
 * As a data class, two queries are equal and hash alike exactly when their orderId strings match.
 */
data class GetReceiptQuery(
  val orderId: String,
) : Query<GetReceiptQuery.Data> {

  data class Data(
    val receipt: Receipt,
  ) : Query.Data

  /**
   * __typename is kept next to the fields read through the receiptFragment spread.
   */
  data class Receipt(
    val __typename: String,
    val receiptFragment: ReceiptFragment,
  )

  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun adapter(): Adapter<Data> = ReceiptFieldAdapter.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data", OperationVariables.queryType).selections(ReceiptSelections.INSTANCE.receipt).build()

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean):
      Unit = OrderIdInputAdapter.write(writer, this, customScalarAdapters, withDefaultValues)

  companion object {
    const val OPERATION_ID: String = "4ff12ad9f2ab8194051c983f0f9f8cc30b53936d9bbb426a78313a8d4e2e2577"

    const val OPERATION_NAME: String = "getReceipt"

    // ${'$'} inserts a literal dollar sign, so the document reads $orderId instead of
    // interpolating a Kotlin value. Return orders repeat the receipt fields inline instead of
    // spreading receiptFragment, each with its own nextCursor.
    val OPERATION_DOCUMENT: String
    get() = "query getReceipt(${'$'}orderId: String!) { receipt(orderId: ${'$'}orderId) { __typename ...receiptFragment } }  fragment receiptDeliveryFragment on ReceiptDelivery { id status displayId description type vehicleRentalDisplayId paymentDetails { grossAmount vatAmount vatPercentage discounts { amount description percentage type } } }  fragment priceWithVatInfoAndNet on IPriceWithVatInfoAndNet { grossAmount netAmount vatAmount }  fragment receiptFragment on Receipt { id type status displayId orderDate paidDate description deliveries { __typename ...receiptDeliveryFragment } paymentDetails { __typename ...priceWithVatInfoAndNet } paymentMethod paymentCard returnOrders { id type status displayId orderDate paidDate description deliveries { __typename ...receiptDeliveryFragment } paymentDetails { __typename ...priceWithVatInfoAndNet } paymentMethod paymentCard nextCursor } nextCursor }"

    /**
     * Builds response data for this query from the fake resolver, adjusted by [block].
     */
    fun fakeData(
      resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
      block: QueryOperation.() -> Unit = {},
    ): Data = buildData(OperationVariables, block, ReceiptFieldAdapter, ReceiptSelections.INSTANCE.receipt, "Query", resolver, ExecutionContextHolder.defaultContext)
  }
}
