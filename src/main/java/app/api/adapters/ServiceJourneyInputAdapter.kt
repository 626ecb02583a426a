/*
 * Writes an UpdateLegInput as the fields of a JSON object: transportMode and aimedDepartureTime
 * come first and are always written, then six optional string fields appear only when present.
 * transportMode is delegated to TransportModeAdapter, which writes the enum's rawValue, and
 * aimedDepartureTime goes to whichever adapter customScalarAdapters has registered for
 * DateTimeScalar. The object braces come from the caller, and reading is refused because the type
 * is only sent.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import no.calvadex.lib.api.operations.type.DateTimeScalar
import no.calvadex.lib.api.operations.type.UpdateLegInput

object ServiceJourneyInputAdapter : Adapter<UpdateLegInput> {

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): UpdateLegInput {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UpdateLegInput
    ) {
        // The key has to be written before TransportModeAdapter emits its bare string value,
        // because a value inside an object needs a preceding name.
        writer.name("transportMode")
        TransportModeAdapter.toJson(
            writer = writer,
            customScalarAdapters = customScalarAdapters,
            value = value.transportMode
        )
        writer.name("aimedDepartureTime")
        // The time is not formatted here: customScalarAdapters is asked for the DateTimeScalar
        // adapter on each call, so the output format follows that registration.
        customScalarAdapters.responseAdapterFor<Any>(DateTimeScalar.type).toJson(
            writer = writer,
            customScalarAdapters = customScalarAdapters,
            value = value.aimedDepartureTime
        )
        // For each optional field, Absent omits the key and Present writes its non-null string.
        if (value.lineId is Optional.Present) {
            // With lineId = Present("L1") and the other five optional fields Absent, the output
            // after the two required keys is just "lineId":"L1".
            writer.name("lineId")
            StringAdapter.present().toJson(
                writer = writer,
                customScalarAdapters = customScalarAdapters,
                value = value.lineId
            )
        }
        if (value.fromStopId is Optional.Present) {
            writer.name("fromStopId")
            StringAdapter.present().toJson(
                writer = writer,
                customScalarAdapters = customScalarAdapters,
                value = value.fromStopId
            )
        }
        if (value.toStopId is Optional.Present) {
            writer.name("toStopId")
            StringAdapter.present().toJson(
                writer = writer,
                customScalarAdapters = customScalarAdapters,
                value = value.toStopId
            )
        }
        if (value.serviceJourneyId is Optional.Present) {
            writer.name("serviceJourneyId")
            StringAdapter.present().toJson(
                writer = writer,
                customScalarAdapters = customScalarAdapters,
                value = value.serviceJourneyId
            )
        }
        if (value.datedServiceJourneyId is Optional.Present) {
            writer.name("datedServiceJourneyId")
            StringAdapter.present().toJson(
                writer = writer,
                customScalarAdapters = customScalarAdapters,
                value = value.datedServiceJourneyId
            )
        }
        // operatingDate goes through StringAdapter, so it is sent as a plain string and
        // does not use the DateTimeScalar adapter.
        if (value.operatingDate is Optional.Present) {
            writer.name("operatingDate")
            StringAdapter.present().toJson(
                writer = writer,
                customScalarAdapters = customScalarAdapters,
                value = value.operatingDate
            )
        }
    }
}
