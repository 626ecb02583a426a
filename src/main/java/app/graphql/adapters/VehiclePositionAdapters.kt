/*
 * Maps each payload of the vehicle position subscription between JSON and nested models in three
 * layers: the data holds an optional vehiclePosition, that holds a location, and the location
 * holds latitude and longitude doubles. Each layer reads its own fields and hands the nested
 * object to the next adapter through obj(), which opens and closes the JSON object around it. Only
 * the top layer allows absence: vehiclePosition may be null, while location, latitude and
 * longitude are required and raise missingField when not found. No layer rewinds, so none of the
 * obj() wrappers is buffered.
 */
package app.graphql.adapters

import app.graphql.DrtVehiclePositionSubscription
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

/** Adapters for vehicle position subscription responses. */
object VehiclePositionAdapters {
    object VehiclePositionQueryAdapter : Adapter<DrtVehiclePositionSubscription.Data> {
        val responseNames = listOf("vehiclePosition")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DrtVehiclePositionSubscription.Data {
            var vehiclePosition: DrtVehiclePositionSubscription.VehiclePosition? = null

            while (true) {
                when (reader.selectName(responseNames)) {
                    // nullable() lets a JSON null decode to a null position without entering
                    // LocationAdapter.
                    0 -> vehiclePosition = LocationAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // There is no missingField check here, so an absent vehiclePosition field leaves the
            // value null, the same result as an explicit null.
            return DrtVehiclePositionSubscription.Data(vehiclePosition)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DrtVehiclePositionSubscription.Data) {
            writer.name("vehiclePosition")
            // A null position is written as the vehiclePosition name followed by a JSON null, so
            // the field is never left out.
            LocationAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.vehiclePosition)
        }
    }

    object LocationAdapter : Adapter<DrtVehiclePositionSubscription.VehiclePosition> {
        val responseNames = listOf("location")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DrtVehiclePositionSubscription.VehiclePosition {
            var location: DrtVehiclePositionSubscription.Location? = null

            while (true) {
                when (reader.selectName(responseNames)) {
                    // location is read without nullable(), so unlike the outer field it has no
                    // null path before the missingField check below.
                    0 -> location = LocationCoordinatesAdapter.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            if (location == null) {
                missingField(reader, "location")
            }
            return DrtVehiclePositionSubscription.VehiclePosition(location)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DrtVehiclePositionSubscription.VehiclePosition) {
            writer.name("location")
            LocationCoordinatesAdapter.obj().toJson(writer, customScalarAdapters, value.location)
        }
    }

    object LocationCoordinatesAdapter : Adapter<DrtVehiclePositionSubscription.Location> {
        val responseNames = listOf("latitude", "longitude")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DrtVehiclePositionSubscription.Location {
            var latitude: Double? = null
            var longitude: Double? = null

            while (true) {
                when (reader.selectName(responseNames)) {
                    // latitude is index 0 and longitude is index 1, as listed in responseNames,
                    // whatever order the JSON uses.
                    0 -> latitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    1 -> longitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // For a payload like {"latitude": 59.9}, latitude passes this check and the longitude
            // check below throws.
            if (latitude == null) {
                missingField(reader, "latitude")
            }
            if (longitude == null) {
                missingField(reader, "longitude")
            }
            return DrtVehiclePositionSubscription.Location(latitude, longitude)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DrtVehiclePositionSubscription.Location) {
            // Coordinates are always written latitude first, then longitude, each as a JSON number
            // through DoubleAdapter.
            writer.name("latitude")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)
            writer.name("longitude")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
        }
    }
}
