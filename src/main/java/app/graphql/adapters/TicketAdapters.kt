/*
 * Converts GetTicketV4Query response data to and from JSON. TicketV4Adapter handles the outer data
 * object and hands its ticket_v4 field to TicketAdapter. TicketAdapter reads __typename and then
 * rewinds, so TicketDeliveryFragmentV2Adapters parses the same object's fields as a fragment. The
 * rewind relies on TicketAdapter being wrapped with obj(true), which buffers the object first.
 * Writing flattens __typename and the fragment fields into one object.
 */
package app.graphql.adapters

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import app.fragments.TicketDeliveryFragmentV2Adapters
import app.graphql.GetTicketV4Query
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

internal object TicketAdapters {
    object TicketV4Adapter : Adapter<GetTicketV4Query.Data> {
        val RESPONSE_NAMES: List<String> = listOf("ticket_v4")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): GetTicketV4Query.Data {
            var ticketV4: GetTicketV4Query.Ticket_v4? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) buffers the whole ticket object before TicketAdapter reads it, and
                    // the later rewind in TicketAdapter relies on that buffering.
                    0 -> ticketV4 = TicketAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return GetTicketV4Query.Data(
                ticket_v4 = ticketV4 ?: missingField(reader, "ticket_v4")
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: GetTicketV4Query.Data
        ) {
            writer.name("ticket_v4")
            TicketAdapter.obj(true).toJson(writer, customScalarAdapters, value.ticket_v4)
        }
    }

    object TicketAdapter : Adapter<GetTicketV4Query.Ticket_v4> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTicketV4Query.Ticket_v4 {
            var typename: String? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Goes back to the start of the ticket object, so the fragment adapter reads its own
            // fields from there, including any that the __typename loop passed over.
            reader.rewind()
            var fragmentValue = TicketDeliveryFragmentV2Adapters.TicketResponseAdapter.fromJson(reader, customScalarAdapters)

            return GetTicketV4Query.Ticket_v4(
                __typename = typename ?: missingField(reader, "__typename"),
                ticketDeliveryFragmentV2 = fragmentValue
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: GetTicketV4Query.Ticket_v4
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment adapter writes its fields straight into the same object after
            // __typename, with no nested key for the fragment.
            TicketDeliveryFragmentV2Adapters.TicketResponseAdapter.toJson(writer, customScalarAdapters, value.ticketDeliveryFragmentV2)
        }
    }
}
