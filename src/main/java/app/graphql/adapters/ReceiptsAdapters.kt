/*
 * Parses and writes the response of GetReceiptsQuery, a required list of receipts.
 * ReceiptsDataAdapter reads the receipts array and gives each element to ReceiptItemAdapter
 * through obj(true) and list(). The item adapter reads __typename, rewinds the buffered element
 * and reads it again with OrderAdapters.OrderWithReturnsAdapter, which yields the ReceiptFragment.
 * Writing follows the same chain back out.
 */
package app.graphql.adapters

import app.fragments.OrderAdapters
import app.fragments.ReceiptFragment
import app.graphql.GetReceiptsQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object ReceiptsAdapters {
  object ReceiptsDataAdapter : Adapter<GetReceiptsQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("receipts")

    val responseNames: List<String>
      get() = RESPONSE_NAMES

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetReceiptsQuery.Data {
      var receipts: List<GetReceiptsQuery.Receipt>? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each element so that its rewind works. A list of two receipts yields
          // two Receipt values in array order, and an empty array gives an empty list that passes
          // the check below.
          0 -> receipts = ReceiptItemAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetReceiptsQuery.Data(
          receipts = receipts ?: missingField(reader, "receipts")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetReceiptsQuery.Data,
    ) {
      writer.name("receipts")
      ReceiptItemAdapter.obj(true).list()
          .toJson(writer, customScalarAdapters, value.receipts)
    }
  }

  object ReceiptItemAdapter : Adapter<GetReceiptsQuery.Receipt> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    val responseNames: List<String>
      get() = RESPONSE_NAMES

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetReceiptsQuery.Receipt
        {
      var typename: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment reads the same object again from its start
      reader.rewind()
      // Because this read starts after the rewind, this adapter sees every key of the element,
      // including those the __typename loop already passed over.
      val receiptFragment: ReceiptFragment =
          OrderAdapters.OrderWithReturnsAdapter.fromJson(reader, customScalarAdapters)
      return GetReceiptsQuery.Receipt(
          __typename = typename ?: missingField(reader, "__typename"),
          receiptFragment = receiptFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetReceiptsQuery.Receipt,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Writes into the same object as __typename, which obj opens before this method and closes
      // after it.
      OrderAdapters.OrderWithReturnsAdapter.toJson(writer, customScalarAdapters,
          value.receiptFragment)
    }
  }
}
