/*
 * Converts place JSON into PlaceFragment and back. PlaceAdapter reads the outer object key by key,
 * passes location to PlaceRefAdapter and placeType to PlaceTypeAdapter, and requires all seven
 * fields before building the result. PlaceRefAdapter takes __typename, rewinds, and lets
 * CoordinatesAdapters.CoordinatesAdapter read the same object, so it is wrapped with obj(true).
 * PlaceTypeAdapter reads a single type key and never rewinds, so it uses the plain obj(). Every
 * toJson writes keys in RESPONSE_NAMES order and leaves opening and closing the object to its
 * caller.
 */
package app.fragments

import app.api.adapters.PlaceType3Adapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import fragments.PlaceFragment
import no.calvadex.lib.api.operations.type.PlaceType3

object PlaceFragmentAdapters {
    object PlaceAdapter : Adapter<PlaceFragment> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) = reader.run {
            // All seven fields start null and all are required, so leaving any of them out of the
            // JSON makes construction below fail.
            var distance: Double? = null
            var geoId: String? = null
            var description: String? = null
            var id: String? = null
            var location: PlaceFragment.Location? = null
            var name: String? = null
            var placeType: PlaceFragment.PlaceType? = null
            // Each branch number is the key's position in RESPONSE_NAMES, so "name" yields 5; any
            // other result ends the loop.
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> distance = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    1 -> geoId = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> description = StringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    // Buffered because PlaceRefAdapter rewinds inside the location object.
                    4 -> location = PlaceRefAdapter.obj(true).fromJson(
                        reader,
                        customScalarAdapters
                    )
                    5 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                    // Not buffered, since PlaceTypeAdapter only reads forward.
                    6 -> placeType = PlaceTypeAdapter.obj().fromJson(
                        reader,
                        customScalarAdapters
                    )
                    else -> break@loop
                }
            }
            // Named arguments are evaluated in the order written, so if both distance and geoId
            // are missing, missingField throws naming distance.
            PlaceFragment(
                distance = distance ?: missingField(reader, "distance"),
                geoId = geoId ?: missingField(reader, "geoId"),
                description = description ?: missingField(reader, "description"),
                id = id ?: missingField(reader, "id"),
                location = location ?: missingField(reader, "location"),
                name = name ?: missingField(reader, "name"),
                placeType = placeType ?: missingField(reader, "placeType")
            )
        }

        /**
         * Writes the seven pairs in a fixed order; the enclosing object comes from the caller.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlaceFragment) {
            writer.name("distance")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.distance)
            writer.name("geoId")
            StringAdapter.toJson(writer, customScalarAdapters, value.geoId)
            writer.name("description")
            StringAdapter.toJson(writer, customScalarAdapters, value.description)
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("location")
            PlaceRefAdapter.obj(true).toJson(writer, customScalarAdapters, value.location)
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("placeType")
            PlaceTypeAdapter.obj().toJson(writer, customScalarAdapters, value.placeType)
        }

        /**
         * Positions here must match the branch numbers in fromJson.
         */
        val RESPONSE_NAMES: List<String> =
            listOf("distance", "geoId", "description", "id", "location", "name", "placeType")
    }

    /**
     * Reads a location object as its __typename plus a coordinates fragment taken from the same
     * keys.
     */
    object PlaceRefAdapter : Adapter<PlaceFragment.Location> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaceFragment.Location {
            var typename: String? = null
            // The loop continues only while the next key is __typename, index 0; if none appears,
            // typename stays null and missingField throws below.
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                typename = StringAdapter.fromJson(reader, customScalarAdapters)
            }
            // The fragment reads its fields from the start of the object again
            reader.rewind()
            // After the rewind, the coordinates adapter sees the whole object from its first key.
            val fragments = CoordinatesAdapters.CoordinatesAdapter.fromJson(reader, customScalarAdapters)

            return PlaceFragment.Location(
                __typename = typename ?: missingField(reader, "__typename"),
                locationFragment = fragments
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: PlaceFragment.Location
        ) {
            // The typename goes first, then the fragment writes its keys into the same object.
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            CoordinatesAdapters.CoordinatesAdapter.toJson(writer, customScalarAdapters, value.locationFragment)
        }

        val RESPONSE_NAMES: List<String> = listOf("__typename")
    }

    /**
     * Reads a placeType object holding one required type key.
     */
    object PlaceTypeAdapter : Adapter<PlaceFragment.PlaceType> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) = reader.run {
            var type: PlaceType3? = null
            // A repeated type key overwrites the earlier value, so the last one read wins.
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                type = PlaceType3Adapter.fromJson(reader, customScalarAdapters)
            }

            // Throws if no type key was read.
            PlaceFragment.PlaceType(
                type = type ?: missingField(reader, "type")
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: PlaceFragment.PlaceType
        ) {
            writer.name("type")
            PlaceType3Adapter.toJson(writer, customScalarAdapters, value.type)
        }

        val RESPONSE_NAMES: List<String> = listOf("type")
    }
}
