/*
 * Converts a ticket-delivery response between JSON and TicketDeliveryFragment, in both directions:
 * a required status plus an optional ticket whose concrete type is known only from its __typename.
 * TicketStatusAdapter reads the outer object and hands ticket to TicketUnionAdapter.
 * TicketUnionAdapter picks PickupTicketAdapter or TicketV2Adapter by that name. Each of those
 * re-reads the same ticket object from its start and passes the rest to a fragment adapter. These
 * rewinds rely on the ticket adapter being wrapped with obj(true), which buffers the object first.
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

@Suppress("MemberVisibilityCanBePrivate")
object TicketAdapters2 {
    object TicketStatusAdapter : Adapter<TicketDeliveryFragment> {
        /**
         * The position in this list is the index selectName returns, so it must match the when
         * branches: 0 is status, 1 is ticket.
         */
        val RESPONSE_FIELDS: List<String> = listOf(
                "status",
                "ticket"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TicketDeliveryFragment {
            var status: TicketDeliveryStatus? = null
            var ticket: TicketDeliveryFragment.Ticket? = null

            // Fields may arrive in any order, and a repeated field overwrites the earlier value;
            // any result outside the branches ends the loop.
            loop@ while (true) {
                when (reader.selectName(RESPONSE_FIELDS)) {
                    0 -> status = TicketDeliveryStatusAdapter.fromJson(reader, customScalarAdapters)
                    // obj(true) buffers the ticket object so the union and fragment adapters can
                    // rewind over it, and nullable() returns null for a JSON null without calling
                    // them.
                    1 -> ticket = TicketUnionAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            // Only status is required; an absent or null ticket both give ticket = null.
            return TicketDeliveryFragment(
                    status = status ?: missingField(reader, "status"),
                    ticket = ticket
            )
        }

        override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: TicketDeliveryFragment,
        ) {
            writer.name("status")
            TicketDeliveryStatusAdapter.toJson(writer, customScalarAdapters, value.status)
            writer.name("ticket")
            // Uses the same wrapping as the read path, so a null ticket is written as JSON null
            // and a present one as a nested object.
            TicketUnionAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.ticket)
        }

    }

    /**
     * Fills at most one typed view of the ticket, chosen by __typename.
     */
    object TicketUnionAdapter : Adapter<TicketDeliveryFragment.Ticket> {
        val RESPONSE_FIELDS: List<String> = listOf(
                "__typename"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TicketDeliveryFragment.Ticket {
            var __typename: String? = null
            // Only __typename is taken in this first pass; the loop stops at the first other name,
            // and the typed adapters read the rest after rewinding.
            loop@ while (true) {
                when (reader.selectName(RESPONSE_FIELDS)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // The branches below depend on this name, so its absence fails here, before either
            // branch runs.
            if (__typename == null)  throw IllegalStateException("__typename was not found")
            // Each matching inline fragment re-reads the object from the start
            var onPickupTicket: TicketDeliveryFragment.OnPickupTicket? = null
            // Each possibleTypes check names one type, so at most one branch runs: "Ticket_v2"
            // sets only onTicketV2, and an unknown name such as "Other" leaves both null.
            if (possibleTypes("PickupTicket").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                reader.rewind()
                onPickupTicket = PickupTicketAdapter.fromJson(reader, customScalarAdapters)
            }
            var onTicketV2: TicketDeliveryFragment.OnTicketV2? = null
            if (possibleTypes("Ticket_v2").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                reader.rewind()
                onTicketV2 = TicketV2Adapter.fromJson(reader, customScalarAdapters)
            }
            return TicketDeliveryFragment.Ticket(
                    __typename = __typename,
                    onPickupTicket = onPickupTicket,
                    onTicketV2 = onTicketV2
            )
        }

        override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: TicketDeliveryFragment.Ticket,
        ) {
            // The non-null typed view then writes its fields, including its own __typename, into
            // this same object.
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            if (value.onPickupTicket != null) {
                PickupTicketAdapter.toJson(writer, customScalarAdapters, value.onPickupTicket)
            }
            if (value.onTicketV2 != null) {
                TicketV2Adapter.toJson(writer, customScalarAdapters, value.onTicketV2)
            }
        }

    }

    /**
     * __typename comes from a first pass, and everything else comes from
     * PickupTicketFragmentAdapter reading the whole object again.
     */
    object PickupTicketAdapter : Adapter<TicketDeliveryFragment.OnPickupTicket> {
        val RESPONSE_FIELDS: List<String> = listOf(
                "__typename"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TicketDeliveryFragment.OnPickupTicket {
            var __typename: String? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_FIELDS)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // Without this, the fragment adapter would start past __typename and miss fields
            // already consumed.
            reader.rewind()
            val pickupTicketFragment = PickupTicketFragmentAdapters.PickupTicketFragmentAdapter.fromJson(reader, customScalarAdapters)

            // The missing-__typename check runs only after the fragment is parsed, so a fragment
            // read error surfaces first.
            return TicketDeliveryFragment.OnPickupTicket(
                    __typename = __typename ?: missingField(reader, "__typename"),
                    pickupTicketFragment = pickupTicketFragment,
            )
        }

        override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: TicketDeliveryFragment.OnPickupTicket,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            PickupTicketFragmentAdapters.PickupTicketFragmentAdapter.toJson(writer, customScalarAdapters, value.pickupTicketFragment)
        }
    }

    /**
     * Follows the same two-pass pattern as PickupTicketAdapter, but the rest of the object goes to
     * TicketFragmentV2Adapters.TicketAdapter.
     */
    object TicketV2Adapter : Adapter<TicketDeliveryFragment.OnTicketV2> {
        val RESPONSE_FIELDS: List<String> = listOf(
                "__typename"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TicketDeliveryFragment.OnTicketV2 {
            var __typename: String? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_FIELDS)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            reader.rewind()
            val ticketFragmentV2 = TicketFragmentV2Adapters.TicketAdapter.fromJson(reader, customScalarAdapters)

            return TicketDeliveryFragment.OnTicketV2(
                    __typename = __typename ?: missingField(reader, "__typename"),
                    ticketFragmentV2 = ticketFragmentV2,
            )
        }

        override fun toJson(
                writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters,
                value: TicketDeliveryFragment.OnTicketV2,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            TicketFragmentV2Adapters.TicketAdapter.toJson(writer, customScalarAdapters, value.ticketFragmentV2)
        }
    }
}
