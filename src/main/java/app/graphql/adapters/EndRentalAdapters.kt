/*
 * Converts the end-rental mutation's JSON response to and from its Kotlin model.
 * EndRentalDataAdapter reads the single "endRental" object through a buffered wrapper.
 * EndRentalFieldsAdapter then reads that object's __typename and rewinds, so whichever
 * type-specific adapter matches can read the same object again. RentalTypeAdapter reads the
 * problem "type". Writing follows the same chain, and each adapter adds its keys to the object
 * that the wrapper opened.
 */
package app.graphql.adapters

import app.api.adapters.EndRentalProblemTypeAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import app.fragments.PelbeTecRentalV3Fragment
import app.fragments.VehicleRentalV3FragmentAdapters
import app.fragments.RideAdapters
import app.fragments.VehicleRentalV3Fragment
import app.graphql.EndRentalMutation
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import no.calvadex.lib.api.operations.type.EndRentalProblemType

object EndRentalAdapters {
  /**
   * Top-level adapter for the mutation data; if "endRental" is absent, missingField throws instead
   * of a partial result being returned.
   */
  object EndRentalDataAdapter : Adapter<EndRentalMutation.Data> {
    val responseNames: List<String> = listOf("endRental")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EndRentalMutation.Data {
      var endRental: EndRentalMutation.EndRental? = null

      while (true) {
        when (reader.selectName(responseNames)) {
          // obj(true) buffers the whole object before EndRentalFieldsAdapter reads it, which is
          // what allows that adapter to call rewind and read the object more than once.
          0 -> endRental = EndRentalFieldsAdapter.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return EndRentalMutation.Data(
          endRental = endRental ?: missingField(reader, "endRental")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
        EndRentalMutation.Data) {
      writer.name("endRental")
      EndRentalFieldsAdapter.obj(true).toJson(writer, customScalarAdapters, value.endRental)
    }
  }

  object EndRentalFieldsAdapter : Adapter<EndRentalMutation.EndRental> {
    val responseNames: List<String> = listOf("__typename")

    /**
     * The first pass reads only __typename, and a null typename fails with IllegalStateException
     * before any fragment is read. Each possibleTypes check names a single type, so for one
     * typename at most one of the three branches runs and the other two fields stay null. For
     * example, "VehicleRentalV3" fills only vehicleRentalV3Fragment, and a typename matching none
     * of the three leaves all three null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EndRentalMutation.EndRental {
      var _typename: String? = null
      var onEndRentalV3Problem: EndRentalMutation.OnEndRentalV3Problem? = null
      var vehicleRentalV3Fragment: VehicleRentalV3Fragment? = null
      var pelbeTecRentalV3Fragment: PelbeTecRentalV3Fragment? = null

      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      val typename_ = _typename

      if (typename_ == null) {
        throw IllegalStateException("__typename was not found")
      }

      if (possibleTypes("EndRentalV3Problem").evaluate(
          customScalarAdapters.falseVariables,
          typename_,
          customScalarAdapters.deferredFragmentIdentifiers,
          null
        )) {
        // The first pass stopped after __typename, so rewinding to the start of the buffered
        // object is needed for the problem adapter to find "type".
        reader.rewind()
        onEndRentalV3Problem = RentalTypeAdapter.fromJson(reader, customScalarAdapters)
      }

      if (possibleTypes("VehicleRentalV3").evaluate(
          customScalarAdapters.falseVariables,
          typename_,
          customScalarAdapters.deferredFragmentIdentifiers,
          null
        )) {
        reader.rewind()
        vehicleRentalV3Fragment = VehicleRentalV3FragmentAdapters.OrderAdapter.fromJson(reader, customScalarAdapters)
      }

      if (possibleTypes("CityBikeRentalV3").evaluate(
          customScalarAdapters.falseVariables,
          typename_,
          customScalarAdapters.deferredFragmentIdentifiers,
          null
        )) {
        reader.rewind()
        pelbeTecRentalV3Fragment = RideAdapters.RideAdapter.fromJson(reader, customScalarAdapters)
      }

      return EndRentalMutation.EndRental(
          __typename = typename_,
          onEndRentalV3Problem = onEndRentalV3Problem,
          vehicleRentalV3Fragment = vehicleRentalV3Fragment,
          pelbeTecRentalV3Fragment = pelbeTecRentalV3Fragment
      )
    }

    /**
     * Writes __typename, then lets each non-null part add its own keys to the same open object,
     * which is why there are no beginObject or endObject calls here; if several parts are
     * non-null, their keys end up merged in one object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
        EndRentalMutation.EndRental) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      if (value.onEndRentalV3Problem != null) {
        RentalTypeAdapter.toJson(writer, customScalarAdapters, value.onEndRentalV3Problem)
      }
      if (value.vehicleRentalV3Fragment != null) {
        VehicleRentalV3FragmentAdapters.OrderAdapter.toJson(writer, customScalarAdapters, value.vehicleRentalV3Fragment)
      }
      if (value.pelbeTecRentalV3Fragment != null) {
        RideAdapters.RideAdapter.toJson(writer, customScalarAdapters, value.pelbeTecRentalV3Fragment)
      }
    }
  }

  /**
   * Reads the inline EndRentalV3Problem selection, whose only field "type" is decoded by
   * EndRentalProblemTypeAdapter; an absent type makes missingField throw.
   */
  object RentalTypeAdapter : Adapter<EndRentalMutation.OnEndRentalV3Problem> {
    val responseNames: List<String> = listOf("type")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EndRentalMutation.OnEndRentalV3Problem {
      var type: EndRentalProblemType? = null

      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> type = EndRentalProblemTypeAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return EndRentalMutation.OnEndRentalV3Problem(
          type = type ?: missingField(reader, "type")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
        EndRentalMutation.OnEndRentalV3Problem) {
      writer.name("type")
      EndRentalProblemTypeAdapter.toJson(writer, customScalarAdapters, value.type)
    }
  }
}
