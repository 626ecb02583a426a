/*
 * Converts the nearby vehicles response between JSON and its model. NearbyVehiclesV3Adapter
 * handles the top-level required list and passes each element to NearbyVehicleAdapter. That
 * adapter reads __typename and then rewinds, so StopAdapters.StopAdapter can read the whole
 * element into eVehicleLiteFragment.
 */
package app.graphql.adapters

import app.fragments.StopAdapters
import app.graphql.NearbyEVehiclesQuery.Data
import app.graphql.NearbyEVehiclesQuery.NearbyVehicles_v3
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object NearbyVehiclesAdapters {
    object NearbyVehiclesV3Adapter : Adapter<Data> {
        val RESPONSE_NAMES: List<String> = listOf("nearbyVehicles_v3")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var nearbyVehicles: List<NearbyVehicles_v3>? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Each element is wrapped with obj(true) so that it is buffered, which the
                    // rewind in NearbyVehicleAdapter needs.
                    0 -> nearbyVehicles = NearbyVehicleAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // An absent nearbyVehicles_v3 field makes missingField throw, while an empty array
            // yields an empty list.
            return Data(nearbyVehicles_v3 = nearbyVehicles ?: missingField(reader, "nearbyVehicles_v3"))
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name("nearbyVehicles_v3")
            NearbyVehicleAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.nearbyVehicles_v3)
        }
    }

    object NearbyVehicleAdapter : Adapter<NearbyVehicles_v3> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NearbyVehicles_v3 {
            var typename: String? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // Rewinding to the start of the buffered element lets the fragment adapter read all of
            // its fields, including the __typename that this loop has already consumed.
            reader.rewind()
            val vehicleLiteFragment = StopAdapters.StopAdapter.fromJson(reader, customScalarAdapters)
            return NearbyVehicles_v3(__typename = typename ?: missingField(reader, "__typename"), eVehicleLiteFragment = vehicleLiteFragment)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NearbyVehicles_v3) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment adapter is called without an obj wrapper, so its fields are written
            // into the element object that obj(true) opened.
            StopAdapters.StopAdapter.toJson(writer, customScalarAdapters, value.eVehicleLiteFragment)
        }
    }
}
