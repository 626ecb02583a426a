/*
 * Converts the DismissNoticeMutation response data to and from JSON. The data holds one required
 * string field, dismissNotice. fromJson reads it from an object the caller has already entered,
 * and toJson writes it into an object the caller has already opened.
 */
package app.graphql.adapters

import app.graphql.DismissNoticeMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object DismissNoticeAdapters {
  object DismissNoticeDataAdapter : Adapter<DismissNoticeMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("dismissNotice")

    val responseNames: List<String>
      get() = RESPONSE_NAMES

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DismissNoticeMutation.Data {
      var dismissNotice: String? = null
      // The loop ends at the first selectName result other than index 0 in RESPONSE_NAMES. If
      // dismissNotice appears twice, the later value overwrites the earlier one.
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> dismissNotice = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField throws when dismissNotice never appeared, so a response without it fails here
      // instead of yielding Data with a null.
      return DismissNoticeMutation.Data(
          dismissNotice = dismissNotice ?: missingField(reader, "dismissNotice")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: DismissNoticeMutation.Data,
    ) {
      writer.name("dismissNotice")
      StringAdapter.toJson(writer, customScalarAdapters, value.dismissNotice)
    }
  }
}
