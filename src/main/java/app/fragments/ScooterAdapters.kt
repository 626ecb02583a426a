/*
 * Converts vehicle records between Apollo JSON and VehicleFragment objects, with a nested adapter
 * for the latitude and longitude pair. ScooterAdapter reads keys in whatever order they arrive
 * into local nullable slots. It then builds the fragment, calling missingField, which throws, for
 * each required key that never arrived. The location object goes to LocationAdapter through an
 * unbuffered obj wrapper. toJson writes the same keys in the fixed order of responseNames, and
 * neither adapter keeps state between calls.
 */
package app.fragments

import app.api.adapters.VendorV2Adapter
import app.api.adapters.PaymentStatusEnumAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import no.calvadex.lib.api.operations.type.RentalProductType2
import no.calvadex.lib.api.operations.type.Vendor2

object ScooterAdapters {

  object ScooterAdapter : Adapter<VehicleFragment> {
    /**
     * A name's position in this list is the branch number selectName returns in fromJson, so
     * reordering entries without renumbering the when branches sends values into the wrong
     * variables.
     */
    val responseNames = listOf("id", "location", "code",
      "isRentable", "batteryLevel", "range", "vendor", "rentalProductType")

    override fun fromJson(reader: JsonReader,
                          customScalarAdapters: CustomScalarAdapters): VehicleFragment {

      // Every slot starts null so that a key absent from the JSON can be detected after the loop;
      // a key seen twice keeps its last value.
      var id: String? = null
      var location: VehicleFragment.Location2? = null
      var code: String? = null
      var isRentable: Boolean? = null
      var batteryLevel: Double? = null
      var range: Double? = null
      var vendor: Vendor2? = null
      var rentalProductType: RentalProductType2? = null

      // The loop stops once selectName returns an index that no branch names, which ends reading
      // of this object's keys.
      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(false) has the wrapper open and close the nested JSON object without buffering it,
          // since LocationAdapter never rewinds the reader.
          1 -> location = LocationAdapter.obj(false).fromJson(
            reader, customScalarAdapters)
          // code is the only optional field: an absent key or a JSON null both leave it null and
          // raise no error.
          2 -> code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> isRentable = BooleanAdapter.fromJson(reader, customScalarAdapters)
          4 -> batteryLevel = DoubleAdapter.fromJson(reader, customScalarAdapters)
          5 -> range = DoubleAdapter.fromJson(reader, customScalarAdapters)
          6 -> vendor = VendorV2Adapter.fromJson(reader, customScalarAdapters)
          7 -> rentalProductType = PaymentStatusEnumAdapter
                                          .fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Each required slot falls back to missingField, so a record lacking batteryLevel fails here
      // instead of giving a fragment with a default; the JSON key range lands in the _range
      // property.
      return VehicleFragment(
        id = id ?: missingField(reader, "id"),
        location = location ?: missingField(reader, "location"),
        code = code,
        isRentable = isRentable ?: missingField(reader, "isRentable"),
        batteryLevel = batteryLevel ?: missingField(reader, "batteryLevel"),
        _range = range ?: missingField(reader, "range"),
        vendor = vendor ?: missingField(reader, "vendor"),
        rentalProductType = rentalProductType
          ?: missingField(reader, "rentalProductType")

      )

    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: VehicleFragment
    ) {
      // code is written even when null, so every key in responseNames appears in the output.
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("location")
      LocationAdapter.obj(false).toJson(writer, customScalarAdapters, value.location)
      writer.name("code")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)
      writer.name("isRentable")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isRentable)
      writer.name("batteryLevel")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.batteryLevel)
      writer.name("range")
      DoubleAdapter.toJson(writer, customScalarAdapters, value._range)
      writer.name("vendor")
      VendorV2Adapter.toJson(writer, customScalarAdapters, value.vendor)
      writer.name("rentalProductType")
      PaymentStatusEnumAdapter.toJson(writer, customScalarAdapters, value.rentalProductType)

    }
  }

  object LocationAdapter : Adapter<VehicleFragment.Location2> {
    val responseNames = listOf("latitude", "longitude")

    override fun fromJson(reader: JsonReader,
                          customScalarAdapters: CustomScalarAdapters):
            VehicleFragment.Location2 {
      // Example: {"longitude":10.7,"latitude":59.9} fills both slots despite the order and yields
      // Location2(59.9, 10.7); with longitude absent, missingField throws at the build below.
      var latitude: Double? = null
      var longitude: Double? = null

      while (true) {
        when(reader.selectName(responseNames)) {
          0 -> latitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> longitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return VehicleFragment.Location2(
          latitude = latitude ?: missingField(reader, "latitude"),
          longitude = longitude ?: missingField(reader, "longitude")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: VehicleFragment.Location2
    ) {
      writer.name("latitude")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)
      writer.name("longitude")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
    }

  }

}
