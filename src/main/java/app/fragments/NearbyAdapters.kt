/*
 * Converts nearby point-of-interest data between Apollo JSON and PointOfInterestFragment2 objects.
 * StopNearbyAdapter reads the outer object field by field and hands the nested location object to
 * PositionAdapter through obj(). It builds the result only after all keys have been seen. Every
 * field of both types is required, so a payload lacking any of them fails through missingField.
 * toJson reverses the process, writing fields in the order of each responseNames list.
 */
package app.fragments

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object NearbyAdapters {
    object PositionAdapter :
        com.apollographql.apollo.api.Adapter<PointOfInterestFragment2.Location> {
        /**
         * This list puts longitude first, so index 0 means longitude here, and both the branches
         * and toJson follow that order.
         */
        val responseNames: List<String> = listOf("longitude", "latitude")
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): PointOfInterestFragment2.Location {
            var longitude: Double? = null
            var latitude: Double? = null
            // The loop runs until selectName returns something other than 0 or 1. Each match
            // overwrites the local, so a duplicated key keeps the later value.
            while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> longitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    1 -> latitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return PointOfInterestFragment2.Location(
                longitude = longitude ?: missingField(reader, "longitude"),
                latitude = latitude ?: missingField(reader, "latitude")
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: PointOfInterestFragment2.Location
        ) {
            writer.name("longitude")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
            writer.name("latitude")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)
        }
    }

    object StopNearbyAdapter :
        com.apollographql.apollo.api.Adapter<PointOfInterestFragment2> {
        /**
         * Branch numbers in fromJson follow this order. For example, a "location" key yields index
         * 4 and is handed to PositionAdapter.
         */
        val responseNames: List<String> = listOf("distance", "geoId", "description", "id", "location", "name")
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): PointOfInterestFragment2 {
            var distance: Double? = null
            var geoId: String? = null
            var description: String? = null
            var id: String? = null
            var location: PointOfInterestFragment2.Location? = null
            var name: String? = null
            while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> distance = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    1 -> geoId = StringAdapter.fromJson(reader, customScalarAdapters)
                    // description is read with StringAdapter rather than a nullable adapter, so
                    // here it is a non-null string.
                    2 -> description = StringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    // obj() opens and closes the nested location object around PositionAdapter,
                    // which only reads the names inside it.
                    4 -> location = PositionAdapter.obj().fromJson(reader, customScalarAdapters)
                    5 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // All six fields go through missingField, so the result is built only when each key
            // appeared at least once.
            return PointOfInterestFragment2(
                distance = distance ?: missingField(reader, "distance"),
                geoId = geoId ?: missingField(reader, "geoId"),
                description = description ?: missingField(reader, "description"),
                id = id ?: missingField(reader, "id"),
                location = location ?: missingField(reader, "location"),
                name = name ?: missingField(reader, "name")
            )
        }

        /**
         * Writes the fields in responseNames order. The nested location is wrapped by obj(), so it
         * comes out as its own object.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: PointOfInterestFragment2
        ) {
            writer.name("distance")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.distance)
            writer.name("geoId")
            StringAdapter.toJson(writer, customScalarAdapters, value.geoId)
            writer.name("description")
            StringAdapter.toJson(writer, customScalarAdapters, value.description)
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("location")
            PositionAdapter.obj().toJson(writer, customScalarAdapters, value.location)
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)
        }
    }

}
