/*
 * Turns a JSON object holding vat, minAmount and maxAmount into a ProductPriceVariableFragment,
 * and writes it back. PriceAdapter reads the two amounts as doubles and passes the vat object to
 * VatAdapter through obj(true), which buffers it. VatAdapter reads __typename, rewinds, and passes
 * the same object to ProductPriceVatInformationFragmentAdapters.ProductInfoAdapter for the
 * fragment data.
 */
package app.fragments

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object ProductPriceVariableFragmentAdapters {
  object PriceAdapter : Adapter<ProductPriceVariableFragment> {
    /**
     * selectName returns positions in this list: vat is 0, minAmount is 1 and maxAmount is 2.
     */
    val RESPONSE_NAMES: List<String> = listOf("vat", "minAmount", "maxAmount")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProductPriceVariableFragment {
      var vat: ProductPriceVariableFragment.Vat? = null
      var minAmount: Double? = null
      var maxAmount: Double? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> vat = VatAdapter.obj(true).fromJson(reader,
              customScalarAdapters)
          // DoubleAdapter reads the amount as a Double, so an integer such as 10 in the JSON
          // becomes 10.0.
          1 -> minAmount =
              DoubleAdapter.fromJson(reader, customScalarAdapters)
          2 -> maxAmount =
              DoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // All three fields are required, and the first null in list order throws through
      // missingField. An amount of 0.0 counts as present. No check compares minAmount with
      // maxAmount.
      if (vat == null) {
        missingField(reader, "vat")
      }
      if (minAmount == null) {
        missingField(reader, "minAmount")
      }
      if (maxAmount == null) {
        missingField(reader, "maxAmount")
      }
      return ProductPriceVariableFragment(
        vat = vat,
        minAmount = minAmount,
        maxAmount = maxAmount
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ProductPriceVariableFragment
    ) {
      // Fields are written in the fixed order vat, minAmount, maxAmount, inside an object that the
      // caller opens.
      writer.name("vat")
      VatAdapter.obj(true).toJson(writer, customScalarAdapters,
          value.vat)
      writer.name("minAmount")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.minAmount)
      writer.name("maxAmount")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.maxAmount)
    }
  }

  /**
   * Makes two passes over the vat object: it reads __typename first, then passes the rewound
   * reader to the fragment adapter.
   */
  object VatAdapter : Adapter<ProductPriceVariableFragment.Vat> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProductPriceVariableFragment.Vat {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // The fragment's fields are read from the same object again
      reader.rewind()
      val productPriceVatInformationFragment =
          ProductPriceVatInformationFragmentAdapters.ProductInfoAdapter.fromJson(reader, customScalarAdapters)
      // This check runs only after the fragment adapter returns, so errors from that adapter come
      // first.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return ProductPriceVariableFragment.Vat(
        __typename = __typename,
        productPriceVatInformationFragment = productPriceVatInformationFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ProductPriceVariableFragment.Vat
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ProductPriceVatInformationFragmentAdapters.ProductInfoAdapter.toJson(writer, customScalarAdapters,
          value.productPriceVatInformationFragment)
    }
  }
}
