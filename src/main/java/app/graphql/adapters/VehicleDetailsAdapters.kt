/*
 * Converts the vehicleDetails_v2 field of GetEVehicleQuery between JSON and objects.
 * VehicleDetailsDataAdapter treats the field as nullable and passes it to VehicleDetailsAdapter
 * through a buffered wrapper. VehicleDetailsAdapter reads __typename, rewinds, and parses the
 * whole object with VehicleAdapters.VehicleAdapter, with no type check.
 */
package app.graphql.adapters

import app.fragments.VehicleAdapters
import app.graphql.GetEVehicleQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object VehicleDetailsAdapters {
    object VehicleDetailsDataAdapter : com.apollographql.apollo.api.Adapter<GetEVehicleQuery.Data> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): GetEVehicleQuery.Data {
            var vehicleDetails: GetEVehicleQuery.VehicleDetails_v2? = null
            while (reader.selectName(RESPONSE_NAMES) == 0) {
                // obj(true) buffers the object so VehicleDetailsAdapter's rewind() works;
                // nullable() maps a JSON null to null, and a missing key also leaves it null.
                vehicleDetails = VehicleDetailsAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
            }

            return GetEVehicleQuery.Data(
                vehicleDetails_v2 = vehicleDetails
            )
        }
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetEVehicleQuery.Data) {
            writer.name("vehicleDetails_v2")
            VehicleDetailsAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.vehicleDetails_v2)
        }

        val RESPONSE_NAMES: List<String> = listOf("vehicleDetails_v2")
    }
    object VehicleDetailsAdapter : com.apollographql.apollo.api.Adapter<GetEVehicleQuery.VehicleDetails_v2> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): GetEVehicleQuery.VehicleDetails_v2 {
            var typename: kotlin.String? = null

            while (reader.selectName(RESPONSE_NAMES) == 0) {
                typename = StringAdapter.fromJson(reader, customScalarAdapters = customScalarAdapters)
            }
            // The rewind is unconditional, so every vehicleDetails_v2 object is parsed as the
            // fragment whatever its __typename.
            reader.rewind()

            val eVehicleFragment = VehicleAdapters.VehicleAdapter.fromJson(reader, customScalarAdapters)

            return GetEVehicleQuery.VehicleDetails_v2(
                __typename = typename ?: missingField(reader, "__typename"),
                eVehicleFragment,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetEVehicleQuery.VehicleDetails_v2) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            // The fragment's fields follow __typename in the same object, which the obj wrapper
            // opens and closes.
            VehicleAdapters.VehicleAdapter.toJson(writer, customScalarAdapters, value.eVehicleFragmentWithDeepLinksAndPrice)
        }

        val RESPONSE_NAMES: List<String> = listOf("__typename")
    }
}
