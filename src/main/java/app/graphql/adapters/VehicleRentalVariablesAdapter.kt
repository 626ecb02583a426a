/*
 * Writes the single rentalId variable of VehicleRentalQuery as a string into a JSON object the
 * caller has already opened. Nothing else is sent.
 */
package app.graphql.adapters

import app.graphql.VehicleRentalQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

object VehicleRentalVariablesAdapter {
    fun writeRentalInput(
        writer: JsonWriter,
        value: VehicleRentalQuery,
        customScalarAdapters: CustomScalarAdapters,
        withDefaults: kotlin.Boolean
    ) {
        writer.name("rentalId")
        StringAdapter.toJson(writer, customScalarAdapters, value.rentalId)
    }
}
