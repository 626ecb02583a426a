/*
 * Writes the variables of the demand-responsive transport offer query as named entries into a JSON
 * object the caller has already opened. Required inputs are always written, in the order of the
 * calls below, while the optional additions list is written only when it is present.
 */
package app.graphql.adapters

import app.api.adapters.DemandResponsiveTransportPlaceInputAdapter
import app.api.adapters.TravellerCountAdapter
import app.api.adapters.TravellerInputAdapter
import app.graphql.DemandResponsiveTransportOfferQuery
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import no.calvadex.lib.api.operations.type.DateTimeScalar

public object DemandResponsiveTransportOfferVariablesAdapter {
    public fun writeTripInput(
        writer: com.apollographql.apollo.api.json.JsonWriter,
        value: DemandResponsiveTransportOfferQuery,
        customScalarAdapters: CustomScalarAdapters,
        assumeOptional: Boolean,
    ) {
        // from and to use the same place adapter, each written as its own nested object.
        writer.name("from")
        (
            DemandResponsiveTransportPlaceInputAdapter.obj()
        ).toJson(writer, customScalarAdapters, value.from)
        writer.name("to")
        (
            DemandResponsiveTransportPlaceInputAdapter.obj()
        ).toJson(writer, customScalarAdapters, value.to)
        // The JSON form of date depends on the adapter registered in customScalarAdapters for
        // DateTimeScalar, typed here as OffsetDateTime.
        writer.name("date")
        (
            customScalarAdapters.responseAdapterFor<java.time.OffsetDateTime>(DateTimeScalar.type)
        ).toJson(writer, customScalarAdapters, value.date)
        writer.name("arriveBy")
        (
            BooleanAdapter
        ).toJson(writer, customScalarAdapters, value.arriveBy)
        writer.name("walkSpeed")
        (
            DoubleAdapter
        ).toJson(writer, customScalarAdapters, value.walkSpeed)
        // Each traveller is written as a nested object inside a JSON array.
        writer.name("travellers")
        (
            TravellerCountAdapter.obj().list()
        ).toJson(writer, customScalarAdapters, value.travellers)
        // With Optional.Absent the object ends with six keys; with Present(list) a seventh,
        // "additions", holds an array of traveller objects.
        val additions = value.additions
        // Optional inputs are only written when present
        if (additions is Optional.Present) {
            // present() unwraps the Optional; Absent writes no key at all.
            writer.name("additions")
            (
                TravellerInputAdapter.obj().list().present()
            ).toJson(writer, customScalarAdapters, additions)
        }
    }
}
