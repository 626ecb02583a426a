/*
 * Writes a TicketForRenteBex as the fields of an input object, in a fixed key order that follows
 * the order of the calls below. Plain fields use the built-in String and Boolean adapters. Zones
 * and both times are resolved at call time from the custom scalar adapters passed in. The
 * transport mode is delegated to TransportModeAdapter.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.present
import no.calvadex.lib.api.operations.type.DateTimeScalar
import no.calvadex.lib.api.operations.type.TicketForRenteBex
import no.calvadex.lib.api.operations.type.ZoneIdType

/**
 * Writes TicketForRenteBex. The transport mode, isOnlyInRuterZones, zones, both times and
 * authorityId are always written. The three optional strings are written only when Present.
 */
object RenteBexAdapter : Adapter<TicketForRenteBex> {
    // Input objects are only written, never read back
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TicketForRenteBex {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TicketForRenteBex) {
        // Each writer.name call must come directly before its value call. Moving a value write
        // without its name breaks the JSON key/value pairing.
        writer.name("transportMode")
        TransportModeAdapter.toJson(writer, customScalarAdapters, value.transportMode)
        if (value.transportSubMode is Optional.Present) {
            writer.name("transportSubMode")
            // The cast narrows the field to the Optional.Present type that the present() adapter
            // accepts, and the is-check above guarantees it succeeds.
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.transportSubMode as Optional.Present<String?>)
        }
        writer.name("isOnlyInRuterZones")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isOnlyInRuterZones)
        writer.name("zones")
        // The element adapter is whatever is registered for ZoneIdType in customScalarAdapters,
        // and list() writes the zones as a JSON array with one element per entry. So the wire form
        // of each zone depends on that registration.
        customScalarAdapters.responseAdapterFor<Any>(ZoneIdType.type).list()
            .toJson(writer, customScalarAdapters, value.zones)
        writer.name("departureTime")
        // Both times use the adapter registered for DateTimeScalar, so the text sent for them
        // depends on that registration and not on this object.
        customScalarAdapters.responseAdapterFor<Any>(DateTimeScalar.type)
            .toJson(writer, customScalarAdapters, value.departureTime)
        writer.name("arrivalTime")
        customScalarAdapters.responseAdapterFor<Any>(DateTimeScalar.type)
            .toJson(writer, customScalarAdapters, value.arrivalTime)
        writer.name("authorityId")
        // authorityId is a required String, so it is always present and never null in the output.
        StringAdapter.toJson(writer, customScalarAdapters, value.authorityId)
        // Both stop place IDs follow the same Present-only rule as transportSubMode. Present(null)
        // writes an explicit null.
        if (value.fromStopPlaceId is Optional.Present) {
            writer.name("fromStopPlaceId")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.fromStopPlaceId as Optional.Present<String?>)
        }
        if (value.toStopPlaceId is Optional.Present) {
            writer.name("toStopPlaceId")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.toStopPlaceId as Optional.Present<String?>)
        }
    }
}
