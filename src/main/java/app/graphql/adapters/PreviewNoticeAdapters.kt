/*
 * Reads and writes the data of the preview notice mutation, which is a single required string
 * field named "previewNotice". Reading loops over field names until selectName returns no listed
 * index. A missing value is reported through missingField, and writing emits the one field back
 * under the same name.
 */
package app.graphql.adapters

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import app.graphql.PreviewedNoticeMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField

/**
 * GraphQL response adapters for the preview notice.
 */
object PreviewNoticeAdapters {

    public object PreviewNoticeDataAdapter : Adapter<PreviewedNoticeMutation.Data> {
        /**
         * fromJson reads this private list directly, and the public responseFields getter returns
         * the same instance.
         */
        private val RESPONSE_FIELDS = listOf("previewNotice")

        val responseFields: List<String>
            get() = RESPONSE_FIELDS

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PreviewedNoticeMutation.Data {
            var previewNotice: String? = null

            while (true) {
                when (reader.selectName(RESPONSE_FIELDS)) {
                    0 -> {
                        // StringAdapter reads a non-null string, so the only index this loop
                        // handles is 0.
                        previewNotice = StringAdapter.fromJson(reader, customScalarAdapters)
                    }

                    else -> break
                }
            }

            // A missing or null previewNotice goes to missingField with the field name rather than into
            // Data.
            return PreviewedNoticeMutation.Data(
                previewNotice ?: missingField(reader, "previewNotice")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PreviewedNoticeMutation.Data) {
            // The field is always written, since Data holds a non-null previewNotice.
            writer.name("previewNotice")
            StringAdapter.toJson(writer, customScalarAdapters, value.previewNotice)
        }
    }
}
