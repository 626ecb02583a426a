/*
 * Decodes and encodes the favoritePlaces_v2 query response, a list of places. The query adapter
 * reads the list through a buffered object adapter for each element. For each element,
 * FavoritePlaceAdapter picks up __typename, rewinds to the start of that element, and reads it
 * again through Adapters.StopPlaceAdapter to get the place fragment. Encoding uses the same
 * adapter chain, writing each element as __typename followed by the fragment's fields.
 */
package app.graphql.adapters

import app.fragments.FavoritePlaceFragment
import app.fragments.Adapters
import app.graphql.FavoritePlacesQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object FavoritePlacesAdapters {
    object FavoritePlacesQueryAdapter : Adapter<FavoritePlacesQuery.Data> {
        val responseNames = listOf("favoritePlaces_v2")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FavoritePlacesQuery.Data {
            var favoritePlaces_v2: List<FavoritePlacesQuery.FavoritePlaces_v2>? = null
            loop@ while (true) {
                val index = reader.selectName(responseNames)
                if (index != 0) break@loop
                // list() applies the buffered object adapter to every array element, so each
                // element gets its own buffer to rewind over. An empty array gives an empty list,
                // which passes the null check below.
                favoritePlaces_v2 = FavoritePlaceAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
            }
            // Only a response that lacks the field leaves this null and reaches missingField.
            if (favoritePlaces_v2 == null) {
                missingField(reader, "favoritePlaces_v2")
            }
            return FavoritePlacesQuery.Data(favoritePlaces_v2)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FavoritePlacesQuery.Data) {
            writer.name("favoritePlaces_v2")
            FavoritePlaceAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.favoritePlaces_v2)
        }
    }

    object FavoritePlaceAdapter : Adapter<FavoritePlacesQuery.FavoritePlaces_v2> {
        val responseNames = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FavoritePlacesQuery.FavoritePlaces_v2 {
            var typename: String? = null
            loop@ while (true) {
                val index = reader.selectName(responseNames)
                if (index != 0) break@loop
                typename = StringAdapter.fromJson(reader, customScalarAdapters)
            }
            // Rewinding goes back only to the start of the current list element, not the whole
            // response, because each element was buffered separately.
            reader.rewind()
            // The fragment is read from the whole element, so StopPlaceAdapter decides which of
            // its fields it needs.
            val favoritePlaceFragment: FavoritePlaceFragment = Adapters.StopPlaceAdapter.fromJson(reader, customScalarAdapters)
            if (typename == null) {
                missingField(reader, "__typename")
            }
            return FavoritePlacesQuery.FavoritePlaces_v2(typename, favoritePlaceFragment)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FavoritePlacesQuery.FavoritePlaces_v2) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment's fields are written into the same element object as __typename, since
            // the obj wrapper owns the object boundaries.
            Adapters.StopPlaceAdapter.toJson(writer, customScalarAdapters, value.favoritePlaceFragment)
        }
    }
}
