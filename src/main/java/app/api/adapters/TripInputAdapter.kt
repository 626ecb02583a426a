/*
 * Serializes a TicketOfferInput for a request by sending each field to its own adapter. Zone
 * scalars go through the ZoneIdType adapter in customScalarAdapters, ticketType through
 * ChannelAdapter, passengers through PassengerInputAdapter and zonesReceivedFrom through
 * ZonesReceivedFromAdapter. zoneFrom, zoneTo, ticketType and passengers are written on every call;
 * the other fields are written only when their Optional is Present. Reading throws, because this
 * type is only sent.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import no.calvadex.lib.api.operations.type.DateTimeScalar
import no.calvadex.lib.api.operations.type.TicketOfferInput
import no.calvadex.lib.api.operations.type.ZoneIdType

object TripInputAdapter : Adapter<TicketOfferInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TicketOfferInput {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TicketOfferInput) {
        writer.name("zoneFrom")
        // zoneFrom and zoneTo each look up the same ZoneIdType adapter. It is typed as Any, so the
        // field value is passed to it without a cast.
        customScalarAdapters.responseAdapterFor<Any>(ZoneIdType.type).toJson(writer, customScalarAdapters, value.zoneFrom)
        writer.name("zoneTo")
        customScalarAdapters.responseAdapterFor<Any>(ZoneIdType.type).toJson(writer, customScalarAdapters, value.zoneTo)
        if (value.zoneList is Optional.Present) {
            writer.name("zoneList")
            // Read the wrappers right to left: unwrap the Optional, then a list of ZoneIdType scalars.
            customScalarAdapters.responseAdapterFor<String>(ZoneIdType.type).list().present().toJson(writer, customScalarAdapters, value.zoneList)
        }
        writer.name("ticketType")
        // ChannelAdapter writes ticketType as a bare string taken from the value's rawValue.
        ChannelAdapter.toJson(writer, customScalarAdapters, value.ticketType)
        writer.name("passengers")
        // obj() supplies the braces around each passenger, and list() supplies the array around
        // them.
        PassengerInputAdapter.obj().list().toJson(writer, customScalarAdapters, value.passengers)
        if (value.extendsTicketId is Optional.Present) {
            writer.name("extendsTicketId")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.extendsTicketId)
        }
        if (value.zonesReceivedFrom is Optional.Present) {
            writer.name("zonesReceivedFrom")
            // nullable() writes Present(null) as JSON null without calling
            // ZonesReceivedFromAdapter, and it passes a non-null value on to that adapter.
            ZonesReceivedFromAdapter.nullable().present().toJson(writer, customScalarAdapters, value.zonesReceivedFrom)
        }
        if (value.activationDate is Optional.Present) {
            writer.name("activationDate")
            // This works the same way as activationDate in ProductSelectionInputAdapter, but the
            // lookup here is keyed by DateTimeScalar, not DateTimeISOType.
            customScalarAdapters.responseAdapterFor<java.time.OffsetDateTime>(DateTimeScalar.type).nullable().present().toJson(writer, customScalarAdapters, value.activationDate)
        }
        if (value.isPickup is Optional.Present) {
            writer.name("isPickup")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.isPickup)
        }
    }
}
