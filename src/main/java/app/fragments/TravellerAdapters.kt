/*
 * Turns a traveller object into a DemandResponsiveTransportTravellerFragment and back. The object
 * holds a type string, a required text object, an optional description object and a count.
 * TravellerAdapter drives the read and hands each nested object to a child adapter wrapped by
 * obj(true). Each child scans its object for __typename, rewinds, and lets LocalizedTextAdapter
 * read key, text and pluralText from that same object. In this way one flat JSON object fills both
 * the typename and the nested TextFragment, and writing mirrors this in a single object.
 */
package app.fragments


import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

/**
 * Adapters for DemandResponsiveTransportTravellerFragment and its two localized-text children. No fromJson
 * here calls beginObject or endObject, so the caller or the obj() wrapper must do it.
 */
object TravellerAdapters {
    object TravellerAdapter : com.apollographql.apollo.api.Adapter<DemandResponsiveTransportTravellerFragment> {
        val responseNames = listOf("travellerType", "travellerTypeText", "travellerTypeDescription", "count")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters,
        ): DemandResponsiveTransportTravellerFragment {
            var travellerType: String? = null

            var travellerTypeText: DemandResponsiveTransportTravellerFragment.TravellerTypeText? = null

            var travellerTypeDescription: DemandResponsiveTransportTravellerFragment.TravellerTypeDescription? = null

            var count: Int? = null

            while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> travellerType = com.apollographql.apollo.api.StringAdapter.fromJson(reader, customScalarAdapters)
                    // obj(true) opens the nested object and buffers it before the child adapter
                    // runs. The child's reader.rewind() relies on that buffering to replay the
                    // object's fields from the start.
                    1 ->
                        travellerTypeText =
                            TravellerTypeTextAdapter
                                .obj(true)
                                .fromJson(reader, customScalarAdapters)
                    // nullable() sits outside obj(true), so a JSON null for the description
                    // returns null before any object is opened. An object value goes through the
                    // buffered child adapter.
                    2 ->
                        travellerTypeDescription =
                            TravellerTypeDescriptionAdapter
                                .obj(true)
                                .nullable()
                                .fromJson(reader, customScalarAdapters)
                    3 -> count = com.apollographql.apollo.api.IntAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Only travellerTypeDescription may end up null. A missing travellerType,
            // travellerTypeText or count makes missingField throw, checked in that order.
            return DemandResponsiveTransportTravellerFragment(
                travellerType = travellerType ?: missingField(reader, "travellerType"),
                travellerTypeText = travellerTypeText ?: missingField(reader, "travellerTypeText"),
                travellerTypeDescription = travellerTypeDescription,
                count = count ?: missingField(reader, "count"),
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters,
            value: DemandResponsiveTransportTravellerFragment,
        ) {
            writer.name("travellerType")
            com.apollographql.apollo.api.StringAdapter.toJson(writer, customScalarAdapters, value.travellerType)

            writer.name("travellerTypeText")
            // The child is wrapped in obj(true) here too, so the writer opens and closes the
            // nested object around the __typename and text fields the child writes.
            TravellerTypeTextAdapter
                .obj(true).toJson(writer, customScalarAdapters, value.travellerTypeText)

            writer.name("travellerTypeDescription")
            // With nullable() outermost, a null description is written as a JSON null instead of
            // an object.
            TravellerTypeDescriptionAdapter
                .obj(true)
                .nullable()
                .toJson(writer, customScalarAdapters, value.travellerTypeDescription)

            writer.name("count")
            com.apollographql.apollo.api.IntAdapter
                .toJson(writer, customScalarAdapters, value.count)
        }
    }

    /**
     * Expects to be positioned inside a buffered object that holds __typename alongside key, text
     * and pluralText, as set up by obj(true) in TravellerAdapter.
     */
    object TravellerTypeTextAdapter : com.apollographql.apollo.api.Adapter<DemandResponsiveTransportTravellerFragment.TravellerTypeText> {
        val responseNames = listOf("__typename")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters,
        ): DemandResponsiveTransportTravellerFragment.TravellerTypeText {
            var __typename: String? = null

            // This first pass only picks out __typename. The text fields are not in responseNames
            // here, so they are passed over now and read after the rewind.
            while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> __typename = com.apollographql.apollo.api.StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // The fragment is read from the same object, so start over from its beginning
            reader.rewind()
            val textFragment = LocalizedTextAdapters.LocalizedTextAdapter.fromJson(reader, customScalarAdapters)

            // The __typename check runs after the fragment read. An object with valid text fields
            // but no __typename still fails here, while one missing key or text fails earlier
            // inside LocalizedTextAdapter.
            return DemandResponsiveTransportTravellerFragment.TravellerTypeText(
                __typename = __typename ?: missingField(reader, "__typename"),
                textFragment = textFragment,
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters,
            value: DemandResponsiveTransportTravellerFragment.TravellerTypeText,
        ) {
            writer.name("__typename")
            com.apollographql.apollo.api.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            // LocalizedTextAdapter writes key, text and pluralText straight after __typename
            // without an object of its own. All four keys therefore share the one object opened by
            // the caller's obj wrapper, for example
            // {"__typename":"T","key":"k","text":"t","pluralText":null}.
            LocalizedTextAdapters.LocalizedTextAdapter.toJson(writer, customScalarAdapters, value.textFragment)
        }
    }

    /**
     * Works the same way as TravellerTypeTextAdapter on the same four keys and differs only in the
     * type it builds. TravellerAdapter additionally wraps this one in nullable() for the
     * description.
     */
    object TravellerTypeDescriptionAdapter : com.apollographql.apollo.api.Adapter<DemandResponsiveTransportTravellerFragment.TravellerTypeDescription> {
        val responseNames = listOf("__typename")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters,
        ): DemandResponsiveTransportTravellerFragment.TravellerTypeDescription {
            var __typename: String? = null

            while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> __typename = com.apollographql.apollo.api.StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // The fragment is read from the same object, so start over from its beginning
            reader.rewind()
            val localizedTextWithFragment = LocalizedTextAdapters.LocalizedTextAdapter.fromJson(reader, customScalarAdapters)

            // As with the text child, a missing __typename is detected only after
            // LocalizedTextAdapter has already read the object.
            return DemandResponsiveTransportTravellerFragment.TravellerTypeDescription(
                __typename = __typename ?: missingField(reader, "__typename"),
                textFragment = localizedTextWithFragment,
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters,
            value: DemandResponsiveTransportTravellerFragment.TravellerTypeDescription,
        ) {
            writer.name("__typename")
            com.apollographql.apollo.api.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            // Writes the text fields flat after __typename, so a description round-trips as one
            // object with four keys.
            LocalizedTextAdapters.LocalizedTextAdapter.toJson(writer, customScalarAdapters, value.textFragment)
        }
    }
}
