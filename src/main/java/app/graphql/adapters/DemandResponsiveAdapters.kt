/*
 * Parses and writes the response of the demand responsive transport feedback options query.
 * DemandResponsiveDataAdapter reads the top-level data object and hands each list element to
 * FeedbackOptionAdapter, wrapped by obj(true) so that each element is buffered.
 * FeedbackOptionAdapter reads __typename, rewinds the buffered element and passes it to the
 * AnalysisAdapters fragment adapter, so both read the same JSON object. On output the fragment's
 * fields are written into the same object after __typename rather than into a nested one.
 */
package app.graphql.adapters

import app.fragments.AnalysisAdapters
import app.fragments.DemandResponsiveTransportFeedback
import app.graphql.DemandResponsiveTransportFeedbackOptionsQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object DemandResponsiveAdapters {
    object DemandResponsiveDataAdapter :
        Adapter<DemandResponsiveTransportFeedbackOptionsQuery.Data> {
        /**
         * Only this key is matched, at index 0, so the loop below ends as soon as selectName
         * returns anything other than 0.
         */
        val responseNames = listOf("demandResponsiveTransportFeedbackOptions")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): DemandResponsiveTransportFeedbackOptionsQuery.Data {
            var demandResponsive: List<DemandResponsiveTransportFeedbackOptionsQuery.DemandResponsiveTransportFeedbackOption>? =
                null
            while (true) {
                when (reader.selectName(responseNames)) {
                    // obj(true) wraps each element in beginObject/endObject and buffers it whole,
                    // which FeedbackOptionAdapter needs for its rewind. list() reads a JSON array
                    // of non-null elements.
                    0 -> demandResponsive =
                        FeedbackOptionAdapter.obj(true).list().fromJson(
                            reader,
                            customScalarAdapters,
                        )

                    else -> break
                }
            }
            // If the key never appeared, the variable is still null and missingField throws
            // instead of returning partial data.
            return DemandResponsiveTransportFeedbackOptionsQuery.Data(
                demandResponsiveTransportFeedbackOptions = demandResponsive
                    ?: missingField(reader, "demandResponsiveTransportFeedbackOptions"),
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: DemandResponsiveTransportFeedbackOptionsQuery.Data,
        ) {
            writer.name("demandResponsiveTransportFeedbackOptions")
            FeedbackOptionAdapter.obj(true).list()
                .toJson(writer, customScalarAdapters, value.demandResponsiveTransportFeedbackOptions)
        }
    }

    object FeedbackOptionAdapter :
        Adapter<DemandResponsiveTransportFeedbackOptionsQuery.DemandResponsiveTransportFeedbackOption> {
        /**
         * Only __typename is read directly; every other field of the element is left for the
         * fragment adapter after the rewind.
         */
        val responseNames = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DemandResponsiveTransportFeedbackOptionsQuery.DemandResponsiveTransportFeedbackOption {
            var typename: String? = null
            var analysis: DemandResponsiveTransportFeedback? = null

            while (true) {

                when (reader.selectName(responseNames)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // The fragment reads the same object again from its start
            reader.rewind()
            // This runs unconditionally, whatever the typename, so the fragment adapter reads
            // every element exactly once after __typename has been taken.
            analysis = AnalysisAdapters.AnalysisResultAdapter.fromJson(reader, customScalarAdapters)
            return DemandResponsiveTransportFeedbackOptionsQuery.DemandResponsiveTransportFeedbackOption(
                __typename = typename ?: missingField(reader, "__typename"),
                demandResponsiveTransportFeedback = analysis,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DemandResponsiveTransportFeedbackOptionsQuery.DemandResponsiveTransportFeedbackOption) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // No name is written before this call, so the fragment adapter emits its fields into
            // the same object that obj(true) opened around this element.
            AnalysisAdapters.AnalysisResultAdapter.toJson(writer, customScalarAdapters, value.demandResponsiveTransportFeedback)
        }
    }
}
