/*
 * Converts a LegacyNoticeInterfaceFragment to and from Apollo JSON through its single nullable
 * string field, legacyDescription. Both directions work inside an object that the caller has
 * already opened: fromJson reads names until the scan ends, and toJson writes one name/value pair
 * without braces.
 */
package app.fragments

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object LegacyAdapters {
  object LegacyDescriptionAdapter : Adapter<LegacyNoticeInterfaceFragment> {
    private val FIELD_NAMES: List<String> = listOf("legacyDescription")

    public val fieldNames: List<String>
      get() = FIELD_NAMES

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        LegacyNoticeInterfaceFragment {
      var legacyDescription: String? = null
      // Any selectName result other than 0 ends the scan, so the reader is left where the first
      // unmatched name or the object's end stopped it.
      while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          0 -> legacyDescription = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing legacyDescription key is not an error here: the description just stays null.
      return LegacyNoticeInterfaceFragment(legacyDescription = legacyDescription)
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: LegacyNoticeInterfaceFragment,
    ) {
      writer.name("legacyDescription")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.legacyDescription)
    }
  }
}
