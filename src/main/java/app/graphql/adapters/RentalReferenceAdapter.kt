/*
 * Writes rentalId, the only variable of the parking picture query, as a field of an object the
 * caller has already opened.
 */
package app.graphql.adapters

import com.apollographql.apollo.api.json.JsonWriter
import app.graphql.ParkingPictureUrlQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter

object RentalReferenceAdapter {
    fun write(
        writer: JsonWriter,
        value: ParkingPictureUrlQuery,
        customScalarAdapters: CustomScalarAdapters,
        withDefaults: Boolean,
    ) {
        writer.name("rentalId")
        StringAdapter.toJson(writer, customScalarAdapters, value.rentalId)
    }
}
