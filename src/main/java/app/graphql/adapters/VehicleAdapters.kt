/*
 * Reads and writes the vehicle location query's response. VehicleResultAdapter reads the
 * vehicleDetails_v2 key into an optional VehicleDetails, passing the object through a buffered
 * obj(true) wrapper made nullable. VehicleDetailsAdapter reads __typename, rewinds the buffered
 * object, and lets the location fragment adapter read it again. It keeps both results in one
 * VehicleDetails.
 */
package app.graphql.adapters

import app.fragments.VehicleLocationAdapters
import app.graphql.GetEVehicleLocationQuery.GetEVehicleLocationData
import app.graphql.GetEVehicleLocationQuery.VehicleDetails
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object VehicleAdapters {
  object VehicleResultAdapter : Adapter<GetEVehicleLocationData> {
    private val FIELD_NAMES = listOf("vehicleDetails_v2")

    fun getFieldNames(): List<String> =
      FIELD_NAMES

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): GetEVehicleLocationData {
      var result: VehicleDetails? = null

      loop@ while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          // nullable() turns a JSON null into a null result before the object wrapper runs, so a
          // null vehicle needs no braces.
          0 -> result = VehicleDetailsAdapter
            .obj(true)
            .nullable()
            .fromJson(reader, customScalarAdapters)

          else -> break@loop
        }
      }

      // Unlike the other response adapters here, this one makes no missingField check: a missing
      // vehicleDetails_v2 key and a null value both give vehicleDetails = null.
      return GetEVehicleLocationData(
        vehicleDetails = result,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetEVehicleLocationData,
    ) {
      writer.name("vehicleDetails_v2")
      // A null vehicleDetails is written as a JSON null under the same key, so the key is always
      // present in the output.
      VehicleDetailsAdapter
        .obj(true)
        .nullable()
        .toJson(writer, customScalarAdapters, value.vehicleDetails)
    }
  }

  object VehicleDetailsAdapter : Adapter<VehicleDetails> {
    private val FIELD_NAMES = listOf(
      "__typename",
    )

    fun getFieldNames(): List<String> =
      FIELD_NAMES

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): VehicleDetails {
      var typename: String? = null

      while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)

          else -> break
        }
      }
      // Rewind so the fragment adapter reads the same object from the start
      reader.rewind()

      // After the rewind, the fragment adapter reads the vehicle object from its first key; this
      // needs the buffering from obj(true) above.
      val fragment = VehicleLocationAdapters.VehicleLocationFragmentAdapter.fromJson(reader, customScalarAdapters)

      return VehicleDetails(
        __typename = typename ?: missingField(reader, "__typename"),
        eVehicleLocationFragment = fragment,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: VehicleDetails,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      VehicleLocationAdapters.VehicleLocationFragmentAdapter.toJson(writer, customScalarAdapters, value.eVehicleLocationFragment)
    }
  }
}
