/*
 * Converts a price object between JSON and PriceFragmentV2, which holds two doubles, "amount" and
 * "vatAmount". fromJson collects whichever of the two keys appear, then builds the value. toJson
 * writes both keys back as names and values only, so the caller must have opened the enclosing
 * JSON object.
 */
package app.fragments

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object PriceFragmentV2Adapters {
  object PriceAdapter : Adapter<PriceFragmentV2> {
    val responseNames: List<String> = listOf("amount", "vatAmount")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PriceFragmentV2 {
      var amount: Double? = null
      var vatAmount: Double? = null
      while (true) {
        // The index returned by selectName follows the order of responseNames: 0 stores amount and
        // 1 stores vatAmount. Any other result ends the loop, and a repeated key keeps its last
        // value.
        when (reader.selectName(responseNames)) {
          0 -> amount = DoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> vatAmount = DoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required. For example, {"amount": 100.0} sets amount to 100.0 but leaves
      // vatAmount null, so missingField fails for "vatAmount" instead of returning a value.
      return PriceFragmentV2(
        amount ?: missingField(reader, "amount"),
        vatAmount ?: missingField(reader, "vatAmount")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PriceFragmentV2
    ) {
      writer.name("amount")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.amount)
      writer.name("vatAmount")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.vatAmount)
    }
  }
}
