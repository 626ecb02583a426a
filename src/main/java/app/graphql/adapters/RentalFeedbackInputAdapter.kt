/*
 * Writes the VehicleRentalFeedbackMutation variables rentalId and userFeedback as two required
 * string fields, in that order, into an object the caller has already opened; nothing is omitted
 * or checked for emptiness.
 */
package app.graphql.adapters

import app.graphql.VehicleRentalFeedbackMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

object RentalFeedbackInputAdapter {
    fun write(
        writer: JsonWriter,
        value: VehicleRentalFeedbackMutation,
        customScalarAdapters: CustomScalarAdapters,
        withDefaults: Boolean
    ) {
        writer.name("rentalId")
        StringAdapter.toJson(writer, customScalarAdapters, value.rentalId)
        writer.name("userFeedback")
        StringAdapter.toJson(writer, customScalarAdapters, value.userFeedback)
    }
}
