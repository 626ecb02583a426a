/*
 * Decodes and encodes the receipt field of GetReceiptQuery, where the receipt object carries
 * __typename plus the fields of ReceiptFragment. ReceiptFieldAdapter reads that object buffered
 * through obj(true). ReceiptAdapter then picks out __typename, rewinds, and hands the same object
 * to OrderAdapters.OrderWithReturnsAdapter to build the fragment. On output both are written flat
 * into one object.
 */
package app.graphql.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import app.fragments.OrderAdapters
import app.fragments.ReceiptFragment
import app.graphql.GetReceiptQuery

internal object ReceiptResponseAdapters {
  object ReceiptFieldAdapter : Adapter<GetReceiptQuery.Data> {
    val SELECTIONS: List<String> = listOf("receipt")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetReceiptQuery.Data  {
      var _receipt: GetReceiptQuery.Receipt? = null
      while (true) {
        when (reader.selectName(SELECTIONS)) {
          // Buffering lets ReceiptAdapter rewind and read the receipt object a second time.
          0 -> _receipt = ReceiptAdapter.obj(true)
              .fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetReceiptQuery.Data(
        receipt = _receipt ?: missingField(reader, "receipt")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: GetReceiptQuery.Data) {
      writer.name("receipt")
      ReceiptAdapter.obj(true).toJson(writer, customScalarAdapters, value.receipt)
    }
  }

  object ReceiptAdapter : Adapter<GetReceiptQuery.Receipt> {
    val SELECTIONS: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetReceiptQuery.Receipt
        {
      var _typename: String? = null
      while (true) {
        when (reader.selectName(SELECTIONS)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment is read from the start of the same object
      reader.rewind()
      // The fragment is read unconditionally, with no __typename check, so any receipt type is
      // parsed as ReceiptFragment.
      val _receiptFragment: ReceiptFragment = OrderAdapters.OrderWithReturnsAdapter
          .fromJson(reader, customScalarAdapters)

      // __typename is checked only after the fragment has been read. A missing __typename
      // therefore fails through missingField after the fragment adapter has already run.
      return GetReceiptQuery.Receipt(
        __typename = _typename ?: missingField(reader, "__typename"),
        receiptFragment = _receiptFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: GetReceiptQuery.Receipt) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Fragment fields follow __typename inside the same object, matching the shape fromJson
      // reads.
      OrderAdapters.OrderWithReturnsAdapter.toJson(writer, customScalarAdapters,
          value.receiptFragment)
    }
  }
}
