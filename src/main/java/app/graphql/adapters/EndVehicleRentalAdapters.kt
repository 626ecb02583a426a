/*
 * Converts the end-vehicle-rental mutation response between JSON and its Kotlin model.
 * EndRentalResponseAdapter reads the single top-level key and hands its object to
 * EndVehicleRentalAdapter through obj(true), which buffers that object so the inner adapter can
 * rewind it. The inner adapter takes __typename, then rewinds and lets
 * RentalAdapters.PelbeTecRentalAdapter read the whole object again for the fragment. Writing
 * follows the same nesting.
 */
package app.graphql.adapters

import app.graphql.EndVehicleRentalMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

public object EndVehicleRentalAdapters {
  public object EndRentalResponseAdapter : Adapter<EndVehicleRentalMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("endVehicleRental")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EndVehicleRentalMutation.Data {
      var endVehicleRental: EndVehicleRentalMutation.EndVehicleRental? = null

      // selectName gives 0 only for "endVehicleRental"; any other result ends the loop, so once
      // the field is read the loop runs on to the end of the object.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> endVehicleRental = EndVehicleRentalAdapter.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A response without the key reaches missingField, which throws instead of building Data
      // with a null rental.
      return EndVehicleRentalMutation.Data(
        endVehicleRental = endVehicleRental ?: missingField(reader, "endVehicleRental")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EndVehicleRentalMutation.Data) {
      writer.name("endVehicleRental")
      // obj(true) wraps the rental's fields in their own JSON object under the name just written.
      EndVehicleRentalAdapter.obj(true).toJson(writer, customScalarAdapters, value.endVehicleRental)
    }
  }

  public object EndVehicleRentalAdapter : Adapter<EndVehicleRentalMutation.EndVehicleRental> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EndVehicleRentalMutation.EndVehicleRental {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment adapter reads the same object again from its start
      reader.rewind()
      val vehicleRentalFragment = app.fragments.RentalAdapters.PelbeTecRentalAdapter.fromJson(reader, customScalarAdapters)

      // The __typename read before the rewind is checked only here, after the fragment has already
      // been parsed.
      return EndVehicleRentalMutation.EndVehicleRental(
        __typename = __typename ?: missingField(reader, "__typename"),
        vehicleRentalFragment = vehicleRentalFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EndVehicleRentalMutation.EndVehicleRental) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      app.fragments.RentalAdapters.PelbeTecRentalAdapter.toJson(writer, customScalarAdapters, value.vehicleRentalFragment)
    }
  }
}
