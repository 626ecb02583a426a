/*
 * Writes a TicketForRenteBex_v2 as input object fields, reading every property by position through
 * componentN. It mirrors RenteBexAdapter with three differences: the boolean key is
 * isWithinOwnerZones, zones are plain strings, and there is an extra optional lineId. Times use
 * the custom scalar adapter registered for DateTimeISOType.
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
import no.calvadex.lib.api.operations.type.DateTimeISOType
import no.calvadex.lib.api.operations.type.TicketForRenteBex_v2

/**
 * Writes TicketForRenteBex_v2 by position. component1() through component10() map to the JSON names
 * below. Reordering that class's constructor parameters changes which value lands under which key.
 */
object TripSegmentAdapter : Adapter<TicketForRenteBex_v2> {
    // Input objects are only written, never read back
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TicketForRenteBex_v2 {
        throw IllegalStateException("Input type used in output position")
    }

    /**
     * The four casts to Optional.Present<String?> cannot check the generic argument at runtime, so
     * the warning is suppressed. Each cast is guarded by the is-check just before it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: TicketForRenteBex_v2
    ) {
        writer.name("transportMode")
        TransportModeAdapter.toJson(writer, customScalarAdapters, value.component1())
        // Absent optionals are skipped entirely, while Present(null) writes the key with a JSON
        // null.
        if (value.component2() is Optional.Present) {
            writer.name("transportSubMode")
            NullableStringAdapter.present()
                .toJson(writer, customScalarAdapters, value.component2() as Optional.Present<String?>)
        }
        // component3() must stay a Boolean, because BooleanAdapter takes a non-null value.
        writer.name("isWithinOwnerZones")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.component3())
        writer.name("zones")
        // Zones are written as a JSON array of plain strings, not through a registered custom
        // scalar adapter as in RenteBexAdapter.
        StringAdapter.list().toJson(writer, customScalarAdapters, value.component4())
        writer.name("departureTime")
        // Both times use the adapter registered under DateTimeISOType, so their text form depends
        // on that registration.
        customScalarAdapters.responseAdapterFor<Any>(DateTimeISOType.type)
            .toJson(writer, customScalarAdapters, value.component5())
        writer.name("arrivalTime")
        customScalarAdapters.responseAdapterFor<Any>(DateTimeISOType.type)
            .toJson(writer, customScalarAdapters, value.component6())
        writer.name("authorityId")
        StringAdapter.toJson(writer, customScalarAdapters, value.component7())
        // lineId, the two stop place IDs and transportSubMode are the only optional fields, and
        // each one is written only when it is Present.
        if (value.component8() is Optional.Present) {
            writer.name("lineId")
            NullableStringAdapter.present()
                .toJson(writer, customScalarAdapters, value.component8() as Optional.Present<String?>)
        }
        if (value.component9() is Optional.Present) {
            writer.name("fromStopPlaceId")
            NullableStringAdapter.present()
                .toJson(writer, customScalarAdapters, value.component9() as Optional.Present<String?>)
        }
        if (value.component10() is Optional.Present) {
            writer.name("toStopPlaceId")
            NullableStringAdapter.present()
                .toJson(writer, customScalarAdapters, value.component10() as Optional.Present<String?>)
        }
    }
}
