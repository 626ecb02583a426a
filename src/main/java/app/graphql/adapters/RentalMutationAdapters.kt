/*
 * Converts the result of the create-vehicle-rental mutation between JSON and its model.
 * CreateVehicleRentalAdapter reads the createVehicleRental key and passes its object, buffered
 * through obj(true), to RentalResultTypenameAdapter. That adapter takes __typename, rewinds and
 * lets the rental fragment adapter parse the same object; writing runs the same path.
 */
package app.graphql.adapters

import app.graphql.CreateVehicleRentalMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object RentalMutationAdapters {

    /**
     * Adapter for [CreateVehicleRentalMutation.CreateVehicleRental].
     */
    object RentalResultTypenameAdapter : Adapter<CreateVehicleRentalMutation.CreateVehicleRental> {
        /**
         * Only __typename is selected; the rest of the object is left for PelbeTecRentalAdapter,
         * which reads it from the start after the rewind.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateVehicleRentalMutation.CreateVehicleRental {
          var __typename: String? = null
          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // The rewind needs the buffered reader that obj(true) supplies in
          // CreateVehicleRentalAdapter.
          reader.rewind()
          val vehicleRentalFragment = app.fragments.RentalAdapters.PelbeTecRentalAdapter.fromJson(reader, customScalarAdapters)
          // As in the trip wrappers, the fragment is parsed before __typename is checked.
          return CreateVehicleRentalMutation.CreateVehicleRental(
            __typename = __typename ?: missingField(reader, "__typename"),
            vehicleRentalFragment = vehicleRentalFragment
          )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateVehicleRentalMutation.CreateVehicleRental) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
          // The fragment's fields are written into the same object right after __typename, with no
          // key of their own.
          app.fragments.RentalAdapters.PelbeTecRentalAdapter.toJson(writer, customScalarAdapters, value.vehicleRentalFragment)
        }
    }

    /**
     * Adapter for [CreateVehicleRentalMutation.Data].
     */
    object CreateVehicleRentalAdapter : Adapter<CreateVehicleRentalMutation.Data> {
        val RESPONSE_NAMES: List<String> = listOf("createVehicleRental")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateVehicleRentalMutation.Data {
          var createVehicleRentalValue: CreateVehicleRentalMutation.CreateVehicleRental? = null
          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              // obj(true) buffers the object so the rewind inside RentalResultTypenameAdapter has
              // a copy to return to; a missing createVehicleRental key leaves the value null and
              // the build step throws.
              0 -> createVehicleRentalValue = RentalResultTypenameAdapter.obj(true).fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          return CreateVehicleRentalMutation.Data(
            createVehicleRental = createVehicleRentalValue ?: missingField(reader, "createVehicleRental")
          )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateVehicleRentalMutation.Data) {
          writer.name("createVehicleRental")
          // Writes through obj(true) as well, matching the read path.
          RentalResultTypenameAdapter.obj(true).toJson(writer, customScalarAdapters, value.createVehicleRental)
        }
    }
}
