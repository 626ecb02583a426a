/*
 * Writes the variables of the demand-responsive eligibility query: from and to as coordinate
 * objects, then date through the adapter registered for DateTimeScalar. All three keys are written
 * on every call.
 */
package app.graphql.adapters

import app.api.adapters.CoordinatesInputAdapter
import app.graphql.IsEligibleForDemandResponsiveTransportQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import java.io.IOException
import no.calvadex.lib.api.operations.type.DateTimeScalar

object IsEligibleForDemandResponsiveTransportVariablesAdapter {
    @Throws(IOException::class)
    fun write(
        writer: JsonWriter,
        value: IsEligibleForDemandResponsiveTransportQuery,
        customScalarAdapters: CustomScalarAdapters,
        withDefaults: Boolean,
    ) {
        writer.name("from")
        CoordinatesInputAdapter.obj()
            .toJson(writer, customScalarAdapters, value.from)
        writer.name("to")
        CoordinatesInputAdapter.obj()
            .toJson(writer, customScalarAdapters, value.to)
        writer.name("date")
        // The date's wire format is not set here; it comes from the custom scalar adapter looked
        // up by DateTimeScalar.type in customScalarAdapters.
        customScalarAdapters.responseAdapterFor<Any>(DateTimeScalar.type).toJson(
            writer,
            customScalarAdapters,
            value.date,
        )
    }
}
