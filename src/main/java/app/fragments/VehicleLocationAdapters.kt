/*
 * Converts VehicleLocationFragment and its nested Location between response JSON and data classes.
 * The outer adapter finds the location key and passes its object to LocationAdapter through obj().
 * obj() opens and closes that nested object around the inner read or write. LocationAdapter then
 * reads the two coordinates as doubles from the object that is already open.
 */
package app.fragments

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object VehicleLocationAdapters {
  // Adapter for VehicleLocationFragment
  object VehicleLocationFragmentAdapter : Adapter<VehicleLocationFragment> {
    private val RESPONSE_NAMES: List<String> = listOf("location")

    val responseNames: List<String>
      get() = RESPONSE_NAMES

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VehicleLocationFragment {
      var location: VehicleLocationFragment.Location? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() is unbuffered here because LocationAdapter reads its object in a single pass
          // without rewinding.
          0 -> location = LocationAdapter.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A response without a location key makes missingField throw instead of building a fragment.
      if (location == null) {
        return missingField(reader, "location")
      }
      return VehicleLocationFragment(location)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: VehicleLocationFragment,
    ) {
      writer.name("location")
      LocationAdapter.obj().toJson(writer, customScalarAdapters, value.location)
    }
  }

  // Adapter for Location
  object LocationAdapter : Adapter<VehicleLocationFragment.Location> {
    /**
     * Index 0 is latitude and index 1 is longitude. Swapping these list entries would swap the
     * coordinates assigned by the when below.
     */
    private val RESPONSE_NAMES: List<String> = listOf("latitude", "longitude")

    val responseNames: List<String>
      get() = RESPONSE_NAMES

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VehicleLocationFragment.Location {
      var latitude: Double? = null
      var longitude: Double? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> latitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> longitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The checks run in order, so an object with neither key reports latitude. With only
      // longitude present, for example {"longitude": 10.7}, it still fails on latitude.
      if (latitude == null) {
        return missingField(reader, "latitude")
      }
      if (longitude == null) {
        return missingField(reader, "longitude")
      }
      return VehicleLocationFragment.Location(latitude, longitude)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: VehicleLocationFragment.Location,
    ) {
      // Coordinates are written in the same order, latitude then longitude, that RESPONSE_NAMES
      // lists.
      writer.name("latitude")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)
      writer.name("longitude")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
    }
  }
}
