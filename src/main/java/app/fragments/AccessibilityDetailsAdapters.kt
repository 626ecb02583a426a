/*
 * Converts AccessibilityAdditionalInfoFragment to and from GraphQL response JSON. fromJson reads
 * the keys of an object that its caller has already opened. toJson writes both fields in a fixed
 * order and does not open or close an object itself.
 */
package app.fragments

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField

object AccessibilityDetailsAdapters {
  // Adapter for AccessibilityAdditionalInfoFragment
  object AccessibilityDetailsResponseAdapter : Adapter<AccessibilityAdditionalInfoFragment> {
    /**
     * Each name's position in this list is the index selectName returns, so the when branches in
     * fromJson must keep the same order.
     */
    private val RESPONSE_NAMES: List<String> = listOf("accessibilityDetails", "notice")

    val responseNames: List<String>
      get() = RESPONSE_NAMES

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AccessibilityAdditionalInfoFragment {
      var accessibilityDetails: List<String>? = null
      var notice: String? = null
      // selectName skips keys that are not in the list and returns -1 at the end of the object,
      // which ends the loop. If a key repeats, the later value overwrites the earlier one.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> accessibilityDetails = StringAdapter.list().fromJson(reader, customScalarAdapters)
          1 -> notice = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only accessibilityDetails is required: if its key never appeared, missingField throws. An
      // absent notice simply stays null.
      if (accessibilityDetails == null) {
        return missingField(reader, "accessibilityDetails")
      }
      return AccessibilityAdditionalInfoFragment(accessibilityDetails, notice)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AccessibilityAdditionalInfoFragment,
    ) {
      writer.name("accessibilityDetails")
      StringAdapter.list().toJson(writer, customScalarAdapters, value.accessibilityDetails)
      writer.name("notice")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.notice)
    }
  }
}
