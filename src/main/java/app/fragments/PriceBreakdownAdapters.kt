/*
 * Reads and writes the three-number price object (amount, VAT amount, VAT percentage) through
 * Apollo's Adapter interface. fromJson collects each listed name into a nullable local, then
 * rejects the object if any value is absent. toJson emits the same three pairs in list order. Both
 * methods work inside an object the caller has already opened.
 */
package app.fragments

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object PriceBreakdownAdapters {
  object PriceBreakdownAdapter : Adapter<PriceWithVatPercentageFragment> {
    /**
     * A name's position in this list is the index selectName returns, so the list must stay in
     * step with the 0, 1 and 2 branches below.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "amount",
      "vatAmount",
      "vatPercentage",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PriceWithVatPercentageFragment {
      var amount: Double? = null
      var vatAmount: Double? = null
      var vatPercentage: Double? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> amount = DoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> vatAmount = DoubleAdapter.fromJson(reader, customScalarAdapters)
          2 -> vatPercentage = DoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField returns Nothing and throws, so once these checks pass, each local is
      // smart-cast to Double.
      if (amount == null) {
        missingField(reader, "amount")
      }
      if (vatAmount == null) {
        missingField(reader, "vatAmount")
      }
      if (vatPercentage == null) {
        missingField(reader, "vatPercentage")
      }
      // These arguments are positional and all Double, so reordering the constructor's parameters
      // would swap values without any type error.
      return PriceWithVatPercentageFragment(
        amount,
        vatAmount,
        vatPercentage
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PriceWithVatPercentageFragment
    ) {
      writer.name("amount")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.amount)
      writer.name("vatAmount")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.vatAmount)
      writer.name("vatPercentage")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.vatPercentage)
    }
  }
}
