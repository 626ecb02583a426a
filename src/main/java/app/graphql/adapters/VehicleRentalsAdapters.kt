/*
 * Converts the vehicleRentals_v2 list of VehicleRentalsQuery to and from JSON.
 * VehicleRentalsQueryAdapter reads the required list and hands each element, buffered by
 * obj(true), to VehicleRentalNodeAdapter. That adapter reads __typename and, depending on it,
 * rewinds the element for VehicleRentalAdapter or PelbeTecRentalAdapter. Those two read __typename
 * again, rewind once more and pass the whole element to a fragment adapter, so one buffered
 * element is read from its start up to three times. Writing follows the same path and puts
 * __typename and the fragment's fields in one object per element.
 */
package app.graphql.adapters

import app.fragments.RentalAdapters
import app.fragments.VehicleRentalFragmentAdapters
import app.graphql.VehicleRentalsQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes

object VehicleRentalsAdapters {
  object VehicleRentalNodeAdapter: Adapter<VehicleRentalsQuery.VehicleRentals_v2> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VehicleRentalsQuery.VehicleRentals_v2 {
      var __typename: String? = null
      // At most one of these is set, since each type test below compares the single typename
      // against one name.
      var _onVehicleRental: VehicleRentalsQuery.OnVehicleRental? = null
      var _onPelbeTecRental: VehicleRentalsQuery.OnPelbeTecRental? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      val typename = __typename
      // check throws IllegalStateException when __typename is missing, because without it neither
      // branch could be chosen.
      check(typename != null) {
        "__typename was not found"
      }
      // check for VehicleRental type
      if (possibleTypes("VehicleRental").evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        _onVehicleRental = VehicleRentalAdapter.fromJson(reader, customScalarAdapters)
      }
      // check for PelbeTecRental type
      if (possibleTypes("PelbeTecRental").evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // Each matching branch rewinds first, because the __typename loop above has already moved
        // the reader past the start of the element.
        reader.rewind()
        _onPelbeTecRental = PelbeTecRentalAdapter.fromJson(reader, customScalarAdapters)
      }

      return VehicleRentalsQuery.VehicleRentals_v2(
        __typename = typename,
        onVehicleRental = _onVehicleRental,
        onPelbeTecRental = _onPelbeTecRental
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: VehicleRentalsQuery.VehicleRentals_v2
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Null branches are skipped, so an element of an unmatched type is written back with
      // __typename alone.
      if (value.onVehicleRental != null) {
        VehicleRentalAdapter.toJson(writer, customScalarAdapters, value.onVehicleRental)
      }
      if (value.onPelbeTecRental != null) {
        PelbeTecRentalAdapter.toJson(writer, customScalarAdapters, value.onPelbeTecRental)
      }
      return
    }
  }

  object VehicleRentalsQueryAdapter: Adapter<VehicleRentalsQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("vehicleRentals_v2")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VehicleRentalsQuery.Data {
      var _list: List<VehicleRentalsQuery.VehicleRentals_v2>? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // list() reads a JSON array and applies the buffered node adapter to each element; an
          // empty array gives an empty list.
          0 -> _list = VehicleRentalNodeAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // A missing vehicleRentals_v2 key ends in missingField, which throws instead of returning an
      // empty list.
      val vehicleRentals = _list ?: missingField(reader, "vehicleRentals_v2")
      return VehicleRentalsQuery.Data(
        vehicleRentals_v2 = vehicleRentals
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: VehicleRentalsQuery.Data
    ) {
      writer.name("vehicleRentals_v2")
      VehicleRentalNodeAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.vehicleRentals_v2)
    }
  }

  object PelbeTecRentalAdapter: Adapter<VehicleRentalsQuery.OnPelbeTecRental> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VehicleRentalsQuery.OnPelbeTecRental {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The rewind lets VehicleRentalFragmentAdapter read the element from its first field; this
      // works because obj(true) in VehicleRentalsQueryAdapter buffered the element.
      reader.rewind()
      val pelbeTecRentalFragment = VehicleRentalFragmentAdapters.VehicleRentalFragmentAdapter.fromJson(reader, customScalarAdapters)

      // The typename read in the loop is checked only after the fragment is parsed; its absence
      // still throws through missingField.
      val typename = __typename ?: missingField(reader, "__typename")
      return VehicleRentalsQuery.OnPelbeTecRental(
        __typename = typename,
        pelbeTecRentalFragment = pelbeTecRentalFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: VehicleRentalsQuery.OnPelbeTecRental
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      VehicleRentalFragmentAdapters.VehicleRentalFragmentAdapter.toJson(writer, customScalarAdapters, value.pelbeTecRentalFragment)
    }
  }

  object VehicleRentalAdapter: Adapter<VehicleRentalsQuery.OnVehicleRental> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VehicleRentalsQuery.OnVehicleRental {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      // This branch's fragment comes from RentalAdapters.PelbeTecRentalAdapter, and toJson below
      // writes it with the same adapter, so reading and writing stay symmetric.
      val vehicleRentalFragment = RentalAdapters.PelbeTecRentalAdapter.fromJson(reader, customScalarAdapters)

      val typename = __typename ?: missingField(reader, "__typename")
      return VehicleRentalsQuery.OnVehicleRental(
        __typename = typename,
        vehicleRentalFragment = vehicleRentalFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: VehicleRentalsQuery.OnVehicleRental
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields go into the same element object as __typename; no separate object is
      // opened for them.
      RentalAdapters.PelbeTecRentalAdapter.toJson(writer, customScalarAdapters, value.vehicleRentalFragment)
    }
  }
}
