/*
 * Writes the GetTicketsForTripV2Query variables as name/value pairs into an object the caller has
 * already opened: legs as a list of trip segment objects, then includeStagingProducts. Both are
 * always written, in that order.
 */
package app.graphql.adapters

import app.api.adapters.TripSegmentAdapter
import app.graphql.GetTicketsForTripV2Query
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.obj

object LegsFilterAdapter {

    fun write(writer: JsonWriter, value: GetTicketsForTripV2Query, customScalarAdapters: CustomScalarAdapters, emitDefaults: Boolean) {
        writer.name("legs")
        TripSegmentAdapter.obj().list().toJson(writer, customScalarAdapters, value.legs)
        writer.name("includeStagingProducts")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.includeStagingProducts)
    }

}
