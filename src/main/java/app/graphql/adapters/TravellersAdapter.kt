/*
 * Writes the "travellers" field of CalculateDrtPriceForTravellersQuery as a JSON array of objects,
 * with each element written by TravellerCountAdapter.
 */
package app.graphql.adapters

import app.api.adapters.TravellerCountAdapter
import app.graphql.CalculateDrtPriceForTravellersQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.obj

internal object TravellersAdapter {
    fun writeTravellers(
        writer: JsonWriter,
        value: CalculateDrtPriceForTravellersQuery,
        customScalarAdapters: CustomScalarAdapters,
        withDefaults: Boolean
    ) {
        // The caller must already have opened the enclosing JSON object, since only a name and its
        // value are written here.
        writer.name("travellers")
        TravellerCountAdapter.obj().list().toJson(writer, customScalarAdapters, value.travellers)
    }
}
