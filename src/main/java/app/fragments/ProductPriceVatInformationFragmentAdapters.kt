/*
 * Reads and writes ProductPriceVatInformationFragment as a JSON object with name, an optional
 * description and vatPercentage. toJson always writes all three keys in a fixed order, including
 * description when it is null. fromJson matches keys by their index in FIELDS and then requires
 * name and vatPercentage.
 */
package app.fragments

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object ProductPriceVatInformationFragmentAdapters {
  object ProductInfoAdapter : Adapter<ProductPriceVatInformationFragment> {
    /**
     * Each name's position is the number the when in fromJson branches on; for example, index 2 is
     * vatPercentage.
     */
    private val FIELDS = listOf("name", "description", "vatPercentage")

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ProductPriceVatInformationFragment,
    ) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("description")
      // A null description is written as an explicit JSON null rather than being left out.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("vatPercentage")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.vatPercentage)
    }

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): ProductPriceVatInformationFragment {
      var name: String? = null
      var description: String? = null
      var vatPercentage: Double? = null
      while (true) {
        when (reader.selectName(FIELDS)) {
          0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          // NullableStringAdapter lets a JSON null leave description null without failing.
          1 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> vatPercentage = DoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // description is never checked, so a response that omits it still yields an object;
      // missingField throws if either name or vatPercentage is absent.
      if (name == null) {
        missingField(reader, "name")
      }
      if (vatPercentage == null) {
        missingField(reader, "vatPercentage")
      }

      return ProductPriceVatInformationFragment(
        name = name,
        description = description,
        vatPercentage = vatPercentage,
      )
    }

    fun getFields(): List<String> {
      return FIELDS
    }
  }
}
