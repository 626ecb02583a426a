package app.graphql.adapters

import U1.f_2
import U1.h_2
import app.graphql.PreviewNoticeMutation
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.a_2
import com.apollographql.apollo.api.b_2
import com.apollographql.apollo.api.g_2

/**
 * GraphQL response adapters for the preview notice.
 */
object PreviewNoticeAdapters {

    /**
     * Reads the single previewNotice string, which the response must contain.
     */
    public object PreviewNoticeDataAdapter : a_2<PreviewNoticeMutation.Data> {
        private val RESPONSE_FIELDS = listOf("previewNotice")

        /**
         * Exposes the same list the reader matches against, so callers see the exact field set
         * used for parsing.
         */
        val responseFields: List<String>
            get() = RESPONSE_FIELDS

        override fun a(reader: f_2, customScalarAdapters: K_2): PreviewNoticeMutation.Data {
            var previewNotice: String? = null

            while (true) {
                when (reader.J3(RESPONSE_FIELDS)) {
                    0 -> {
                        previewNotice = b_2.a.a(reader, customScalarAdapters)
                    }

                    else -> break
                }
            }

            // A missing or null previewNotice goes to g_2.d with the field name rather than into
            // Data.
            return PreviewNoticeMutation.Data(
                previewNotice ?: g_2.d(reader, "previewNotice")
            )
        }

        override fun b(writer: h_2, customScalarAdapters: K_2, value: PreviewNoticeMutation.Data) {
            writer.Q1("previewNotice")
            b_2.a.b(writer, customScalarAdapters, value.previewNotice)
        }
    }
}
