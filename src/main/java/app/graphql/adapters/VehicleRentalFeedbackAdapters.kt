/*
 * Converts the vehicle-rental feedback result, a single required boolean under
 * "vehicleRentalFeedback", between JSON and VehicleRentalFeedbackData.VehicleRentalFeedback.
 * Reading collects the field by name and then checks it, and writing emits the same key through
 * BooleanAdapter.
 */
package app.graphql.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.missingField
import no.calvadex.lib.api.operations.type.VehicleRentalFeedbackData
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object VehicleRentalFeedbackAdapters {
  object VehicleRentalFeedbackAdapter : Adapter<VehicleRentalFeedbackData.VehicleRentalFeedback> {
    val responseNames: List<String> = listOf("vehicleRentalFeedback")

    override
        /**
         * If the field is never matched, the value stays null and missingField throws, so a
         * response without the flag fails instead of producing either true or false.
         */
        fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VehicleRentalFeedbackData.VehicleRentalFeedback {
      var vehicleRentalFeedback: Boolean? = null

      while (true) {
        when (reader.selectName(responseNames)) {
          0 -> vehicleRentalFeedback = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return VehicleRentalFeedbackData.VehicleRentalFeedback(
          vehicleRentalFeedback = vehicleRentalFeedback ?: missingField(reader, "vehicleRentalFeedback")
      )
    }

    override
        fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: VehicleRentalFeedbackData.VehicleRentalFeedback) {
      // Writes into an object the caller has already opened; this adapter never opens or closes
      // one itself.
      writer.name("vehicleRentalFeedback")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.vehicleRentalFeedback)
    }
  }
}
