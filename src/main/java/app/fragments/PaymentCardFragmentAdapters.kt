/*
 * Converts PaymentCardFragment to and from Apollo JSON. fromJson fills nullable locals key by key
 * and builds the object when selectName stops matching, while toJson writes the four fields back
 * in list order.
 */
package app.fragments

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object PaymentCardFragmentAdapters {
  object Adapter : com.apollographql.apollo.api.Adapter<PaymentCardFragment> {
    /**
     * The order matters because selectName returns a position in this list and fromJson's branches
     * map 0 to maskedNumber through 3 to name, so reordering the list breaks decoding.
     */
    val FIELD_NAMES: List<String> = listOf(
      "maskedNumber",
      "cardType",
      "expiryDate",
      "name",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaymentCardFragment {
      var maskedNumber: String?  = null
      var cardType: String?  = null
      var expiryDate: String?  = null
      var name: String?  = null

      while (true) {
        // Any result outside 0..3 ends the loop; a required field that was never read then makes
        // missingField throw with that field's name, while an absent name stays null.
        when (reader.selectName(FIELD_NAMES)) {
          0 -> maskedNumber = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> cardType = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> expiryDate = StringAdapter.fromJson(reader, customScalarAdapters)
          // A JSON null here leaves name null, and a repeated key overwrites the earlier value.
          3 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else ->
            return PaymentCardFragment(
              maskedNumber = maskedNumber ?: missingField(reader, "maskedNumber"),
              cardType = cardType ?: missingField(reader, "cardType"),
              expiryDate = expiryDate ?: missingField(reader, "expiryDate"),
              name = name,
            )
        }
      }
    }

    /**
     * Writes only name-value pairs with no beginObject or endObject, so the caller must already
     * have an object open; name is written even when it is null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: PaymentCardFragment
                        ) {
      writer.name("maskedNumber")
      StringAdapter.toJson(writer, customScalarAdapters, value.maskedNumber)

      writer.name("cardType")
      StringAdapter.toJson(writer, customScalarAdapters, value.cardType)

      writer.name("expiryDate")
      StringAdapter.toJson(writer, customScalarAdapters, value.expiryDate)

      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }
}
