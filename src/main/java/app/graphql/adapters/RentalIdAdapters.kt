/*
 * Writes a RentalQuery's rentalId into the JSON writer as a named string field, with the name
 * written before the value.
 */
package app.graphql.adapters

import app.graphql.RentalQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

object RentalIdAdapters {
    fun writeRentalId(writer: JsonWriter, value: RentalQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        writer.name("rentalId")
        StringAdapter.toJson(writer, customScalarAdapters, value.rentalId)
    }
}
