/*
 * Reads and writes a ticket delivery result whose ticket field is a union that may be a
 * PickupTicket_v2 or a Ticket_v3. TicketResponseAdapter takes the required status and the optional
 * ticket, passing the ticket to TicketUnionAdapter through a buffered object wrapper.
 * TicketUnionAdapter first reads only __typename, then rewinds and calls the inline adapter for
 * each type that matches. Each inline adapter reads __typename again, rewinds, and lets the ticket
 * fragment adapter of that version read the whole object. All of these rewinds rely on obj(true)
 * having buffered the object before the union adapter runs.
 */
package app.fragments

import app.api.adapters.TicketDeliveryStatusAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import no.calvadex.lib.api.operations.type.TicketDeliveryStatus

object TicketDeliveryFragmentV2Adapters {

    /**
     * Inline part for a ticket whose __typename is PickupTicket_v2. Its fields come from
     * PickupTicketFragmentV2Adapters.TicketAdapter reading the same object.
     */
    object TicketFragmentAdapter : Adapter<TicketDeliveryFragmentV2.OnPickupTicket_v2> {
        /**
         * __typename is the only name fromJson acts on, and every other field is left for the
         * pickup ticket fragment that reads after the rewind.
         */
        val responseNames: List<String> = listOf("__typename")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TicketDeliveryFragmentV2.OnPickupTicket_v2 {
            var typename: String? = null
            while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Read the same object again for the fragment's fields
            reader.rewind()
            val pickupTicketFragmentV2 =
                PickupTicketFragmentV2Adapters.TicketAdapter.fromJson(reader, customScalarAdapters)
            // A missing __typename makes missingField raise an error, so the fragment read above
            // is discarded.
            return TicketDeliveryFragmentV2.OnPickupTicket_v2(
                __typename = typename ?: missingField(reader, "__typename"),
                pickupTicketFragmentV2 = pickupTicketFragmentV2
            )
        }

        /**
         * Writes __typename and then the pickup ticket fragment's fields into the same object; the
         * caller supplies the surrounding braces.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TicketDeliveryFragmentV2.OnPickupTicket_v2) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            PickupTicketFragmentV2Adapters.TicketAdapter.toJson(
                writer,
                customScalarAdapters,
                value.pickupTicketFragmentV2
            )
        }
    }

    /**
     * Same pattern as TicketFragmentAdapter, for the Ticket_v3 case read by
     * TicketFragmentV3Adapters.TicketAdapter.
     */
    object TicketV3Adapter : Adapter<TicketDeliveryFragmentV2.OnTicket_v3> {
        val responseNames: List<String> = listOf("__typename")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TicketDeliveryFragmentV2.OnTicket_v3 {
            var typename: String? = null
            while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Read the same object again for the fragment's fields
            reader.rewind()
            // This is the same rewind-then-read step as the pickup case, but it uses the version 3
            // ticket fragment.
            val ticketFragmentV3 =
                TicketFragmentV3Adapters.TicketAdapter.fromJson(reader, customScalarAdapters)
            return TicketDeliveryFragmentV2.OnTicket_v3(
                __typename = typename ?: missingField(reader, "__typename"),
                ticketFragmentV3 = ticketFragmentV3
            )
        }

        /**
         * As in the pickup case, the fragment's fields follow __typename inside one object.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TicketDeliveryFragmentV2.OnTicket_v3) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            TicketFragmentV3Adapters.TicketAdapter.toJson(writer, customScalarAdapters, value.ticketFragmentV3)
        }
    }

    object TicketUnionAdapter : Adapter<TicketDeliveryFragmentV2.Ticket> {
        val responseNames: List<String> = listOf("__typename")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TicketDeliveryFragmentV2.Ticket {
            var typename: String? = null
            // These stay null unless the matching type check below passes. A ticket of any other
            // type therefore comes out with both parts null and only __typename set.
            var onPickupTicket_v2: TicketDeliveryFragmentV2.OnPickupTicket_v2? = null
            var onTicket_v3: TicketDeliveryFragmentV2.OnTicket_v3? = null
            while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Unlike the other adapters, a missing __typename fails here with an
            // IllegalStateException from checkNotNull rather than missingField, since both type
            // checks below need its value.
            checkNotNull(typename) { "__typename was not found" }
            // evaluate is true when typename is PickupTicket_v2, and the other arguments carry the
            // operation's false variables and deferred fragment identifiers. For example, typename
            // "Ticket_v3" skips this branch and enters the next one.
            if (possibleTypes("PickupTicket_v2").evaluate(
                    customScalarAdapters.falseVariables,
                    typename,
                    customScalarAdapters.deferredFragmentIdentifiers,
                    null
                )
            ) {
                // Rewinding is needed because the __typename loop has already moved the reader
                // through the object.
                reader.rewind()
                onPickupTicket_v2 = TicketFragmentAdapter.fromJson(reader, customScalarAdapters)
            }
            // This check is independent of the one above rather than an else branch, so each
            // matching type fills its own part.
            if (possibleTypes("Ticket_v3").evaluate(
                    customScalarAdapters.falseVariables,
                    typename,
                    customScalarAdapters.deferredFragmentIdentifiers,
                    null
                )
            ) {
                reader.rewind()
                onTicket_v3 = TicketV3Adapter.fromJson(reader, customScalarAdapters)
            }
            return TicketDeliveryFragmentV2.Ticket(
                __typename = typename,
                onPickupTicket_v2 = onPickupTicket_v2,
                onTicket_v3 = onTicket_v3
            )
        }

        /**
         * Each inline part that is present writes its fields after __typename into the same
         * object. When both parts are null, only __typename is written.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TicketDeliveryFragmentV2.Ticket) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            if(value.onPickupTicket_v2 != null) {
                TicketFragmentAdapter.toJson(writer, customScalarAdapters, value.onPickupTicket_v2)
            }
            if(value.onTicket_v3 != null) {
                TicketV3Adapter.toJson(writer, customScalarAdapters, value.onTicket_v3)
            }
        }
    }

    object TicketResponseAdapter : Adapter<TicketDeliveryFragmentV2> {
        /**
         * status is at index 0 and ticket at index 1, matching the when branches in fromJson.
         */
        val responseNames: List<String> = listOf("status", "ticket")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TicketDeliveryFragmentV2 {
            var status: TicketDeliveryStatus? = null
            var ticket: TicketDeliveryFragmentV2.Ticket? = null
            while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> status = TicketDeliveryStatusAdapter.fromJson(reader, customScalarAdapters)
                    // nullable() maps a JSON null ticket to null before the union adapter runs.
                    // obj(true) buffers the object so the union and inline adapters can rewind
                    // over it.
                    1 -> ticket =
                        TicketUnionAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // status must be present or missingField raises an error, while a missing or null
            // ticket gives a result whose ticket is null.
            return TicketDeliveryFragmentV2(
                status = status ?: missingField(reader, "status"),
                ticket = ticket
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TicketDeliveryFragmentV2) {
            writer.name("status")
            TicketDeliveryStatusAdapter.toJson(writer, customScalarAdapters, value.status)
            writer.name("ticket")
            // Uses the same nullable, buffered wrapper as fromJson, so a null ticket is written as
            // a JSON null.
            TicketUnionAdapter.obj(true).nullable()
                .toJson(writer, customScalarAdapters, value.ticket)
        }
    }
}
