/*
 * Converts the JSON data of the points-of-interest query to and from PointsOfInterestQuery.Data.
 * PointsOfInterestAdapter reads the list under pointsOfInterest, buffering each element with
 * obj(true) before PointsOfInterestTypenameAdapter parses it. That adapter reads __typename,
 * rewinds the buffered element and lets PlaceAdapter read the same object into the fragment, so
 * the rewind depends on the buffering. toJson writes the key, then an array of objects, each
 * holding __typename and then the fragment's fields.
 */
package app.graphql.adapters

import app.fragments.PointOfInterestFragmentAdapters
import app.graphql.PointsOfInterestQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import java.io.IOException

object PointsOfInterestResponseAdapters {
    object PointsOfInterestAdapter : Adapter<PointsOfInterestQuery.Data> {
        /**
         * fromJson acts only on index 0 of this list; any other selectName result stops the loop.
         */
        val responseKeys: List<String> = listOf("pointsOfInterest")

        @Throws(IOException::class)
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): PointsOfInterestQuery.Data {
            var pointsOfInterest: List<PointsOfInterestQuery.PointsOfInterest>? = null
            while (true) {
                when (reader.selectName(responseKeys)) {
                    // obj(true) is required here because PointsOfInterestTypenameAdapter calls
                    // rewind on each element; list() reads a JSON array.
                    0 -> pointsOfInterest =
                        PointsOfInterestTypenameAdapter.obj(true).list().fromJson(
                            reader,
                            customScalarAdapters,
                        )

                    else -> break
                }
            }
            // missingField throws when the key was never read; an empty array still produces an
            // empty list.
            return PointsOfInterestQuery.Data(
                pointsOfInterest = pointsOfInterest ?: missingField(
                    reader,
                    "pointsOfInterest",
                ),
            )
        }

        @Throws(IOException::class)
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: PointsOfInterestQuery.Data,
        ) {
            writer.name("pointsOfInterest")
            // Uses the same adapter stack as fromJson, so written output has the shape fromJson
            // expects.
            PointsOfInterestTypenameAdapter.obj(true).list()
                .toJson(writer, customScalarAdapters, value.pointsOfInterest)
        }
    }

    object PointsOfInterestTypenameAdapter : Adapter<PointsOfInterestQuery.PointsOfInterest> {
        val responseKeys: List<String> = listOf("__typename")

        @Throws(IOException::class)
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): PointsOfInterestQuery.PointsOfInterest {
            // Null unless selectName reports __typename before the loop breaks; a null value
            // reaches missingField and ends the parse.
            var typename: String? = null
            while (true) {
                when (reader.selectName(responseKeys)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Read the same object again from its start for the fragment fields
            reader.rewind()
            // PlaceAdapter starts from the rewound position, so it reads the whole object again,
            // __typename included.
            val pointOfInterestFragment =
                PointOfInterestFragmentAdapters.PlaceAdapter.fromJson(reader, customScalarAdapters)
            return PointsOfInterestQuery.PointsOfInterest(
                __typename = typename ?: missingField(
                    reader,
                    "__typename",
                ),
                pointOfInterestFragment = pointOfInterestFragment,
            )
        }

        @Throws(IOException::class)
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: PointsOfInterestQuery.PointsOfInterest,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            // The obj wrapper has already opened the object, so the fragment's fields go into the
            // same object right after __typename.
            PointOfInterestFragmentAdapters.PlaceAdapter.toJson(writer, customScalarAdapters, value.pointOfInterestFragment)
        }
    }
}
