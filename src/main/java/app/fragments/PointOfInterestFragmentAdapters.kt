/*
 * Converts point-of-interest JSON to and from PointOfInterestFragment. PlaceAdapter reads id
 * directly and delegates the name, description and location objects to LabelAdapter,
 * LocalizedTextAdapter and CoordinatesAdapter. Each of these is wrapped in obj(), so the nested
 * braces are handled before the inner adapter sees the fields. Every fromJson gathers keys into
 * local nullables until selectName returns a result with no branch, then fails through
 * missingField for each required key left unset. Writing walks the same tree and emits every field
 * name, nullable ones included.
 */
package app.fragments

import app.fragments.PointOfInterestFragment.Description
import app.fragments.PointOfInterestFragment.Location
import app.fragments.PointOfInterestFragment.Name
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object PointOfInterestFragmentAdapters {
    /**
     * Reads the same three keys as LabelAdapter, with pluralText optional, but builds a
     * Description instead of a Name.
     */
    object LocalizedTextAdapter : Adapter<Description> {
        /**
         * selectName returns the position in this list, which the when below reads as 0 key, 1
         * text, 2 pluralText. The order here and the branch numbers must change together.
         */
        val keys = listOf("key", "text", "pluralText")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Description {
            var key: String? = null
            var text: String? = null
            var pluralText: String? = null

            while (true) {
                // Any result outside 0 to 2 breaks the loop. A repeated key overwrites the earlier
                // value.
                when (reader.selectName(keys)) {
                    0 -> key = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> text = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> pluralText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // missingField throws, so key is reported ahead of text when both are absent.
            // pluralText is never checked and stays null when absent or null.
            if (key == null) {
                missingField(reader, "key")
            }
            if (text == null) {
                missingField(reader, "text")
            }

            return Description(key, text, pluralText)
        }

        /**
         * Writes pluralText even when it is null, so every written object carries all three keys
         * and reads back to an equal Description.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Description) {
            writer.name("key")
            StringAdapter.toJson(writer, customScalarAdapters, value.key)
            writer.name("text")
            StringAdapter.toJson(writer, customScalarAdapters, value.text)
            writer.name("pluralText")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.pluralText)
        }
    }

    /**
     * Both coordinates are required doubles. No range is checked, so any latitude or longitude the
     * reader parses is accepted as is.
     */
    object CoordinatesAdapter : Adapter<Location> {
        val keys = listOf("latitude", "longitude")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Location {
            var latitude: Double? = null
            var longitude: Double? = null

            while (true) {
                // Index 0 is latitude and 1 is longitude, matching keys. Anything else ends the
                // loop.
                when (reader.selectName(keys)) {
                    0 -> latitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    1 -> longitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // A payload with only longitude fails here on latitude, before longitude is checked.
            if (latitude == null) {
                missingField(reader, "latitude")
            }
            if (longitude == null) {
                missingField(reader, "longitude")
            }

            return Location(latitude, longitude)
        }

        /**
         * Writes latitude before longitude, the same order as keys. Both values are written as
         * plain doubles with no null case.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Location) {
            writer.name("latitude")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)
            writer.name("longitude")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
        }
    }

    /**
     * For example, {"key":"k","text":"t"} with no pluralText reads as Name("k", "t", null).
     * Dropping text instead makes missingField throw.
     */
    object LabelAdapter : Adapter<Name> {
        val keys = listOf("key", "text", "pluralText")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Name {
            var key: String? = null
            var text: String? = null
            var pluralText: String? = null

            while (true) {
                when (reader.selectName(keys)) {
                    0 -> key = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> text = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> pluralText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            if (key == null) {
                missingField(reader, "key")
            }
            if (text == null) {
                missingField(reader, "text")
            }

            return Name(key, text, pluralText)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Name) {
            writer.name("key")
            StringAdapter.toJson(writer, customScalarAdapters, value.key)
            writer.name("text")
            StringAdapter.toJson(writer, customScalarAdapters, value.text)
            writer.name("pluralText")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.pluralText)
        }
    }

    /**
     * All four fields are required, so a place without a location fails instead of returning a
     * partial fragment.
     */
    object PlaceAdapter : Adapter<PointOfInterestFragment> {
        val keys = listOf("id", "name", "description", "location")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PointOfInterestFragment {
            var id: String? = null
            var name: Name? = null
            var description: Description? = null
            var location: Location? = null

            while (true) {
                when (reader.selectName(keys)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    // obj() consumes the braces around each nested value before handing the reader
                    // to the inner adapter, which reads only the names and values inside.
                    1 -> name = LabelAdapter.obj().fromJson(reader, customScalarAdapters)
                    2 -> description = LocalizedTextAdapter.obj().fromJson(reader, customScalarAdapters)
                    3 -> location = CoordinatesAdapter.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Checks follow keys order and missingField throws, so a payload missing both name and
            // location reports name.
            if (id == null) {
                missingField(reader, "id")
            }
            if (name == null) {
                missingField(reader, "name")
            }
            if (description == null) {
                missingField(reader, "description")
            }
            if (location == null) {
                missingField(reader, "location")
            }

            return PointOfInterestFragment(id, name, description, location)
        }

        /**
         * Mirrors fromJson: each nested value goes through the same obj()-wrapped adapter, so
         * name, description and location come out as JSON objects.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PointOfInterestFragment) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("name")
            LabelAdapter.obj().toJson(writer, customScalarAdapters, value.name)
            writer.name("description")
            LocalizedTextAdapter.obj().toJson(writer, customScalarAdapters, value.description)
            writer.name("location")
            CoordinatesAdapter.obj().toJson(writer, customScalarAdapters, value.location)
        }
    }
}
