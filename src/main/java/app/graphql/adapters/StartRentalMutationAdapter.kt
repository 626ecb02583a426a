/*
 * Converts the startRental mutation result between JSON and StartRentalMutation.Data. The result
 * can be one of several types, so StartRentalResultAdapter reads __typename first. For each
 * candidate type whose name matches, it rewinds the buffered object and runs that type's adapter
 * over it. The problem case is read by StartRentalTypeAdapter, and the vehicle and city bike cases
 * by fragment adapters. Writing emits __typename and then the fields of each non-null part into
 * the same object.
 */
package app.graphql.adapters

import app.api.adapters.StartRentalV3ProblemType2Adapter
import app.fragments.VehicleRentalV3FragmentAdapters
import app.fragments.RideAdapters
import app.graphql.StartRentalMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import no.calvadex.lib.api.operations.type.StartRentalV3ProblemType2

object StartRentalMutationAdapter {

  object StartRentalDataAdapter: Adapter<StartRentalMutation.Data> {

    val responseNames = listOf("startRental")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : StartRentalMutation.Data {
      var _startRental: StartRentalMutation.StartRental? = null

      loop@ while(true) {
        when(reader.selectName(responseNames)) {
          // obj(true) buffers the result object, and the rewinds in StartRentalResultAdapter
          // depend on that buffer.
          0 -> _startRental = StartRentalResultAdapter.obj(true).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      return StartRentalMutation.Data(_startRental ?: missingField(reader, "startRental"))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StartRentalMutation.Data) {
      writer.name("startRental")
      StartRentalResultAdapter.obj(true).toJson(writer, customScalarAdapters, value.startRental)
    }

  }

  object StartRentalResultAdapter: Adapter<StartRentalMutation.StartRental> {

    val responseNames = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : StartRentalMutation.StartRental {
      var _typename: String? = null

      // Only __typename is collected in this pass, and the other fields are read later from the
      // rewound buffer.
      loop@ while(true) {
        when(reader.selectName(responseNames)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // A missing __typename fails here, before any fragment is read, with an
      // IllegalStateException carrying this message.
      checkNotNull(_typename) {
        "__typename was not found"
      }

      // The three checks are independent. A typename matching none of them leaves all fragments
      // null. For example, "PelbeTecRentalV3" fills only pelbeTecRentalV3Fragment.
      var onStartRentalV3Problem = if (possibleTypes("StartRentalV3Problem").evaluate(customScalarAdapters.falseVariables, _typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // Each matching branch rewinds first, because an earlier adapter may have left the reader
        // past the object's fields. For typename "CityBikeRentalV3", only the third check passes,
        // giving null, null and a ride fragment.
        reader.rewind()
        StartRentalTypeAdapter.fromJson(reader, customScalarAdapters)
      } else {
        null
      }

      // This uses the same type test as above, so a "VehicleRentalV3" typename fills only this
      // part.
      var vehicleRentalV3Fragment = if (possibleTypes("VehicleRentalV3").evaluate(customScalarAdapters.falseVariables, _typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        VehicleRentalV3FragmentAdapters.OrderAdapter.fromJson(reader, customScalarAdapters)
      } else {
        null
      }

      // The check is against "CityBikeRentalV3", and its result is stored under
      // pelbeTecRentalV3Fragment.
      var pelbeTecRentalV3Fragment = if (possibleTypes("CityBikeRentalV3").evaluate(customScalarAdapters.falseVariables, _typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        RideAdapters.RideAdapter.fromJson(reader, customScalarAdapters)
      } else {
        null
      }

      // Parts whose type did not match are null here, and none of the three is required.
      return StartRentalMutation.StartRental(
        _typename,
        onStartRentalV3Problem,
        vehicleRentalV3Fragment,
        pelbeTecRentalV3Fragment
      )
    }

    /**
     * Only non-null parts are written, so the output holds __typename plus the fields of whichever
     * adapters produced a value while reading. The obj(true) wrapper in the caller opens and
     * closes the object around them.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StartRentalMutation.StartRental) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      val share_onStartRentalV3Problem = value.onStartRentalV3Problem
      if (share_onStartRentalV3Problem != null) { StartRentalTypeAdapter.toJson(writer, customScalarAdapters, share_onStartRentalV3Problem) }

      val share_vehicleRentalV3Fragment = value.vehicleRentalV3Fragment
      if (share_vehicleRentalV3Fragment != null) { VehicleRentalV3FragmentAdapters.OrderAdapter.toJson(writer, customScalarAdapters, share_vehicleRentalV3Fragment) }

      val share_pelbeTecFragment = value.pelbeTecRentalV3Fragment
      if (share_pelbeTecFragment != null) { RideAdapters.RideAdapter.toJson(writer, customScalarAdapters, share_pelbeTecFragment) }

    }

  }

  /**
   * Reads the problem case's single "type" field through the enum adapter. It runs on an already
   * buffered and rewound object, so it is used without an obj wrapper.
   */
  object StartRentalTypeAdapter: Adapter<StartRentalMutation.OnStartRentalV3Problem> {

    val responseNames = listOf("type")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : StartRentalMutation.OnStartRentalV3Problem {
      var _type: StartRentalV3ProblemType2? = null

      loop@ while(true) {
        when(reader.selectName(responseNames)) {
          0 -> _type = StartRentalV3ProblemType2Adapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // A missing type makes missingField throw rather than producing a problem with no type.
      return StartRentalMutation.OnStartRentalV3Problem(_type ?: missingField(reader, "type"))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StartRentalMutation.OnStartRentalV3Problem) {
      writer.name("type")
      StartRentalV3ProblemType2Adapter.toJson(writer, customScalarAdapters, value.type)
    }

  }

}
