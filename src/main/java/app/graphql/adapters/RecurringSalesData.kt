/*
 * Converts the RecurringSalesQuery response between JSON and its Data classes.
 * RecurringSalesFieldAdapter requires a list under recurringSales and hands each element,
 * buffered, to RecurringSalesItemAdapter. That adapter reads __typename, rewinds, and lets
 * SubscriptionAdapters.SubscriptionAdapter read the fragment from the same element. Writing
 * mirrors this and puts each element's fragment fields beside its __typename.
 */
package app.graphql.adapters

import app.fragments.SubscriptionAdapters
import app.graphql.RecurringSalesQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object RecurringSalesData {
    object RecurringSalesFieldAdapter : Adapter<RecurringSalesQuery.Data> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): RecurringSalesQuery.Data {
            var recurringSales: List<RecurringSalesQuery.AlroTix>? = null

            while (reader.selectName(RESPONSE_NAMES) == 0) {
                // list() reads a JSON array, and obj(true) buffers each element so the item
                // adapter can rewind it. An empty array yields an empty list, which passes the
                // check below.
                recurringSales = RecurringSalesItemAdapter.obj(true).list()
                    .fromJson(reader, customScalarAdapters)
            }
            // A missing key leaves the list null, and missingField throws. Unlike the offer and
            // stop place fields, this field has no nullable() wrapper.
            if (recurringSales == null) {
                missingField(reader, "recurringSales")
            }
            return RecurringSalesQuery.Data(
                recurringSales = recurringSales
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: RecurringSalesQuery.Data
        ) {
            writer.name("recurringSales")
            RecurringSalesItemAdapter.obj(true).list()
                .toJson(writer, customScalarAdapters, value.recurringSales)
        }

        val RESPONSE_NAMES = listOf("recurringSales")
    }

    object RecurringSalesItemAdapter : Adapter<RecurringSalesQuery.AlroTix> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): RecurringSalesQuery.AlroTix {
            var __typename: String? = null
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                __typename = StringAdapter.fromJson(reader, customScalarAdapters)
            }
            val __typename_1 = __typename

            // The fragment reads its fields from the same object, so start over
            reader.rewind()
            // The fragment is parsed before the typename check, so a missing typename is reported
            // only after the whole element has been read.
            val alroTixFragment =
                SubscriptionAdapters.SubscriptionAdapter.fromJson(reader, customScalarAdapters)
            if (__typename_1 == null) {
                missingField(reader, "__typename")
            }
            return RecurringSalesQuery.AlroTix(
                __typename = __typename_1,
                alroTixFragment = alroTixFragment
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: RecurringSalesQuery.AlroTix
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            SubscriptionAdapters.SubscriptionAdapter.toJson(writer, customScalarAdapters, value.alroTixFragment)
        }

        val RESPONSE_NAMES = listOf("__typename")
    }
}
