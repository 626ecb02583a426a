/*
 * Converts the vehicleRental_v2 query response, whose object can be one of two types, between JSON
 * and its model. VehicleRentalFieldAdapter passes the object through obj(true), which buffers it.
 * VehicleRentalUnionAdapter reads __typename and, for the matching type, rewinds and hands the
 * object to one of two inline adapters. Each inline adapter reads __typename again, rewinds, and
 * lets a fragment adapter parse the whole object. toJson writes __typename and then whichever case
 * is set.
 */
package app.graphql.adapters

import app.graphql.VehicleRentalQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes

public object VehicleRentalAdapters {
  public object VehicleRentalFieldAdapter : Adapter<VehicleRentalQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("vehicleRental_v2")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VehicleRentalQuery.Data {
      var vehicleRentalV2: VehicleRentalQuery.VehicleRental_v2? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the object, and the rewinds in the union and inline adapters read
          // from that buffer.
          0 -> vehicleRentalV2 = VehicleRentalUnionAdapter.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return VehicleRentalQuery.Data(
        vehicleRental_v2 = vehicleRentalV2 ?: missingField(reader, "vehicleRental_v2")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VehicleRentalQuery.Data) {
      writer.name("vehicleRental_v2")
      VehicleRentalUnionAdapter.obj(true).toJson(writer, customScalarAdapters, value.vehicleRental_v2)
    }
  }

  public object VehicleRentalUnionAdapter : Adapter<VehicleRentalQuery.VehicleRental_v2> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VehicleRentalQuery.VehicleRental_v2 {
      // Both cases start null and stay null unless their type check passes, so an unrecognised
      // __typename yields a value with neither case set.
      var onVehicleRental: VehicleRentalQuery.OnVehicleRental? = null
      var onPelbeTecRental: VehicleRentalQuery.OnPelbeTecRental? = null
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Unlike the other adapters here, a missing __typename throws IllegalStateException from
      // checkNotNull rather than going through missingField, because the type checks below need
      // its value.
      checkNotNull(__typename) {
        "__typename was not found"
      }

      // Each inline fragment is read only when the typename matches it
      if (possibleTypes("VehicleRental").evaluate(
          customScalarAdapters.falseVariables,
          __typename,
          customScalarAdapters.deferredFragmentIdentifiers,
          null)
      ) {
        // Rewinding returns the reader to the start of the buffered object, so the inline adapter
        // sees __typename and every other field.
        reader.rewind()
        onVehicleRental = VehicleRentalBaseAdapter.fromJson(reader, customScalarAdapters)
      }

      // Each check names one type, so at most one case is filled. For example, __typename
      // "PelbeTecRental" fails the first check, passes this one, and leaves onVehicleRental null.
      if (possibleTypes("PelbeTecRental").evaluate(
          customScalarAdapters.falseVariables,
          __typename,
          customScalarAdapters.deferredFragmentIdentifiers,
          null)
      ) {
        // The loop above has already moved the reader past __typename, so this case must also
        // rewind before parsing.
        reader.rewind()
        // The PelbeTecRental case is read by VehicleRentalObjectAdapter, not by
        // VehicleRentalBaseAdapter.
        onPelbeTecRental = VehicleRentalObjectAdapter.fromJson(reader, customScalarAdapters)
      }

      // checkNotNull has already made __typename non-null, so it needs no missingField fallback
      // here.
      return VehicleRentalQuery.VehicleRental_v2(
        __typename = __typename,
        onVehicleRental = onVehicleRental,
        onPelbeTecRental = onPelbeTecRental,
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VehicleRentalQuery.VehicleRental_v2) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Only a non-null case writes its fields, matching the typename-driven choice made when
      // reading; a value with neither case writes just __typename.
      if (value.onVehicleRental != null) {
        VehicleRentalBaseAdapter.toJson(writer, customScalarAdapters, value.onVehicleRental)
      }

      if (value.onPelbeTecRental != null) {
        VehicleRentalObjectAdapter.toJson(writer, customScalarAdapters, value.onPelbeTecRental)
      }
    }
  }

  /**
   * Inline adapter for the PelbeTecRental case. It reads __typename, then rewinds so
   * PelbeTecRentalFragment sees the whole object.
   */
  public object VehicleRentalObjectAdapter : Adapter<VehicleRentalQuery.OnPelbeTecRental> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VehicleRentalQuery.OnPelbeTecRental {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // This rewind works only because the union adapter received a buffered reader from
      // VehicleRentalFieldAdapter.
      reader.rewind()
      val pelbeTecRentalFragment = app.fragments.VehicleRentalFragmentAdapters.VehicleRentalFragmentAdapter.fromJson(reader, customScalarAdapters)

      return VehicleRentalQuery.OnPelbeTecRental(
        __typename = __typename ?: missingField(reader, "__typename"),
        pelbeTecRentalFragment = pelbeTecRentalFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VehicleRentalQuery.OnPelbeTecRental) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      app.fragments.VehicleRentalFragmentAdapters.VehicleRentalFragmentAdapter.toJson(writer, customScalarAdapters, value.pelbeTecRentalFragment)
    }
  }

  /**
   * This adapter is used when __typename is "VehicleRental". It delegates the fields to
   * RentalAdapters.PelbeTecRentalAdapter, the same fragment adapter that EndVehicleRentalAdapters
   * uses.
   */
  public object VehicleRentalBaseAdapter : Adapter<VehicleRentalQuery.OnVehicleRental> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VehicleRentalQuery.OnVehicleRental {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Like the other inline case, this reads the object a second time from the buffer handed
      // down by the union adapter.
      reader.rewind()
      val vehicleRentalFragment = app.fragments.RentalAdapters.PelbeTecRentalAdapter.fromJson(reader, customScalarAdapters)

      return VehicleRentalQuery.OnVehicleRental(
        __typename = __typename ?: missingField(reader, "__typename"),
        vehicleRentalFragment = vehicleRentalFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VehicleRentalQuery.OnVehicleRental) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      app.fragments.RentalAdapters.PelbeTecRentalAdapter.toJson(writer, customScalarAdapters, value.vehicleRentalFragment)
    }
  }
}
