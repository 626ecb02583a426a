/*
 * Serializes a StoreLegInput into the fields of an already open JSON object for sending to the
 * GraphQL server. It only supports writing, so reading it from a response throws. transportMode
 * and aimedDepartureTime are always written. Each Optional field is written only when it is
 * Optional.Present. Because toJson emits names and values without beginObject or endObject, the
 * caller must open the object first and close it afterwards.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present
import no.calvadex.lib.api.operations.type.DateTimeScalar
import no.calvadex.lib.api.operations.type.HexColorCodeType
import no.calvadex.lib.api.operations.type.StoreLegInput

object JourneyInputAdapter : Adapter<StoreLegInput> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): StoreLegInput {
        // Input types are only ever sent to the server, so a response never has to be parsed into
        // one.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: StoreLegInput,
    ) {
        writer.name("transportMode")
        TransportModeAdapter.toJson(
            writer,
            customScalarAdapters,
            value.transportMode,
        )

        writer.name("aimedDepartureTime")
        // The date-time adapter is looked up by scalar type from the customScalarAdapters passed
        // in, not referenced directly, so its serialization depends on what is registered there.
        customScalarAdapters.responseAdapterFor<Any>(DateTimeScalar.type).toJson(
            writer,
            customScalarAdapters,
            value.aimedDepartureTime,
        )
        // Optional fields are only written when a value is present
        if (value.lineId is Optional.Present) {
            writer.name("lineId")
            // present() unwraps Optional.Present and hands the inner value to the nullable
            // adapter, so Present(null) writes "lineId": null, while Absent, skipped by the check
            // above, writes no key at all.
            NullableStringAdapter.present().toJson(
                writer,
                customScalarAdapters,
                value.lineId,
            )
        }
        if (value.serviceJourneyId is Optional.Present) {
            writer.name("serviceJourneyId")
            NullableStringAdapter.present().toJson(
                writer,
                customScalarAdapters,
                value.serviceJourneyId,
            )
        }
        if (value.datedServiceJourneyId is Optional.Present) {
            writer.name("datedServiceJourneyId")
            NullableStringAdapter.present().toJson(
                writer,
                customScalarAdapters,
                value.datedServiceJourneyId,
            )
        }
        if (value.operatingDate is Optional.Present) {
            writer.name("operatingDate")
            NullableStringAdapter.present().toJson(
                writer,
                customScalarAdapters,
                value.operatingDate,
            )
        }
        if (value.fromStopId is Optional.Present) {
            writer.name("fromStopId")
            NullableStringAdapter.present().toJson(
                writer,
                customScalarAdapters,
                value.fromStopId,
            )
        }
        if (value.toStopId is Optional.Present) {
            writer.name("toStopId")
            NullableStringAdapter.present().toJson(
                writer,
                customScalarAdapters,
                value.toStopId,
            )
        }
        if (value.color is Optional.Present) {
            writer.name("color")
            // Colors use the adapter registered for hexColorCodeType, wrapped with nullable() and
            // present() so that a present null is written as JSON null.
            customScalarAdapters.responseAdapterFor<String>(HexColorCodeType.hexColorCodeType).nullable().present().toJson(
                writer,
                customScalarAdapters,
                value.color,
            )
        }
        if (value.textColor is Optional.Present) {
            writer.name("textColor")
            // Same wrapping as color: an absent textColor is left out and a present null becomes
            // JSON null.
            customScalarAdapters.responseAdapterFor<String>(HexColorCodeType.hexColorCodeType).nullable().present().toJson(
                writer,
                customScalarAdapters,
                value.textColor,
            )
        }
    }
}
