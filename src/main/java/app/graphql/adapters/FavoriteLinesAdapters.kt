/*
 * Converts the favoriteLinesOnStopPlace query response between JSON and
 * FavoriteLinesOnStopPlaceQuery.Data. FavoriteLinesAdapter reads the top-level field as a JSON
 * array and hands each element to StopPlaceAdapter. StopPlaceAdapter picks up __typename, then
 * rewinds and reads the same object again through TicketDeparturesAdapter to get the quay
 * fragment. That rewind depends on each element being wrapped with obj(true), which buffers the
 * object before StopPlaceAdapter reads it. Writing follows the same path: __typename first, then
 * the fragment's fields in the same object.
 */
package app.graphql.adapters

import app.fragments.TicketDeparturesAdapters
import app.graphql.FavoriteLinesOnStopPlaceQuery
import app.graphql.FavoriteLinesOnStopPlaceQuery.FavoriteLinesOnStopPlace
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object FavoriteLinesAdapters {

    object FavoriteLinesAdapter: Adapter<FavoriteLinesOnStopPlaceQuery.Data> {
        val RESPONSE_FIELDS = listOf("favoriteLinesOnStopPlace")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): FavoriteLinesOnStopPlaceQuery.Data {
            // Stays null until the field is seen. missingField returns Nothing and throws, so the
            // constructor below only ever receives a non-null list.
            var favoriteLines: List<FavoriteLinesOnStopPlace>? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_FIELDS)) {
                    // Index 0 is the only listed field. list() reads the JSON array, and obj(true)
                    // buffers each element so StopPlaceAdapter can rewind it.
                    0 ->
                        favoriteLines = StopPlaceAdapter.obj(true).list().fromJson(
                            reader,
                            customScalarAdapters
                        )
                    else -> break@loop
                }
            }
            if (favoriteLines == null) {
                missingField(reader, "favoriteLinesOnStopPlace")
            }
            return FavoriteLinesOnStopPlaceQuery.Data(favoriteLines)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: FavoriteLinesOnStopPlaceQuery.Data
        ) {
            writer.name("favoriteLinesOnStopPlace")
            StopPlaceAdapter.obj(true).list().toJson(
                writer,
                customScalarAdapters,
                value.favoriteLinesOnStopPlace
            )
        }
    }
    object StopPlaceAdapter: Adapter<FavoriteLinesOnStopPlace> {
        val RESPONSE_FIELDS = listOf("__typename")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): FavoriteLinesOnStopPlace {
            var __typename: String? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_FIELDS)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // The fragment is read again from the start of the object
            reader.rewind()
            // The fragment is read before __typename is checked, so an object lacking __typename
            // is still passed through the fragment adapter before missingField reports it.
            val quayFragment = TicketDeparturesAdapters.TicketDeparturesAdapter.fromJson(reader, customScalarAdapters)
            if (__typename == null) {
                missingField(reader, "__typename")
            }
            return FavoriteLinesOnStopPlace(__typename = __typename, quayWithDeparturesFragment = quayFragment)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: FavoriteLinesOnStopPlace
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // No name is written before the fragment, so its fields go straight into the object
            // that already holds __typename.
            TicketDeparturesAdapters.TicketDeparturesAdapter.toJson(writer, customScalarAdapters, value.quayWithDeparturesFragment)
        }
    }
}
