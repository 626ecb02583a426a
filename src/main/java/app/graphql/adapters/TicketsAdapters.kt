/*
 * Parses and writes the tickets query result: a tickets_v4 array whose elements each carry
 * __typename plus the fields of a ticket delivery fragment. TicketsDataAdapter reads the array and
 * hands each element, buffered by obj(true), to TicketAdapter. TicketAdapter reads __typename,
 * rewinds, and lets TicketDeliveryFragmentV2Adapters read the same object again. On output, the
 * fragment's fields go into each element's object after __typename.
 */
package app.graphql.adapters

import app.fragments.TicketDeliveryFragmentV2
import app.fragments.TicketDeliveryFragmentV2Adapters
import app.graphql.TicketsV4Query
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object TicketsAdapters {
    object TicketsDataAdapter : Adapter<TicketsV4Query.Data> {
        /**
         * Only this key is looked up. If it never appears, the variable stays null and the result
         * fails in missingField.
         */
        val responseNames = listOf("tickets_v4")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): TicketsV4Query.Data {
            var tickets: List<TicketsV4Query.Tickets_v4>? = null
            while (true) {
                when (reader.selectName(responseNames)) {
                    // Buffering each element with obj(true) is what makes the rewind in
                    // TicketAdapter possible. list() expects an array of non-null objects.
                    0 -> tickets =
                        TicketAdapter.obj(true).list().fromJson(
                            reader,
                            customScalarAdapters,
                        )

                    else -> break
                }
            }
            // An empty array is valid and yields an empty list; only an absent key fails.
            return TicketsV4Query.Data(
                tickets_v4 = tickets
                    ?: missingField(reader, "tickets_v4"),
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: TicketsV4Query.Data,
        ) {
            writer.name("tickets_v4")
            TicketAdapter.obj(true).list()
                .toJson(writer, customScalarAdapters, value.tickets_v4)
        }
    }

    object TicketAdapter :
        Adapter<TicketsV4Query.Tickets_v4> {
        /**
         * __typename is the only field read directly; all other fields are left for the fragment
         * adapter.
         */
        val responseNames = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TicketsV4Query.Tickets_v4 {
            var typename: String? = null
            var ticketDeliveryFragment: TicketDeliveryFragmentV2? = null

            while (true) {

                when (reader.selectName(responseNames)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // The fragment reads the same object again from its start
            reader.rewind()
            // The fragment adapter runs for every element regardless of __typename, after the
            // rewind has returned the reader to the element's first key.
            ticketDeliveryFragment = TicketDeliveryFragmentV2Adapters.TicketResponseAdapter.fromJson(reader, customScalarAdapters)
            return TicketsV4Query.Tickets_v4(
                __typename = typename ?: missingField(reader, "__typename"),
                ticketDeliveryFragmentV2 = ticketDeliveryFragment,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TicketsV4Query.Tickets_v4) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // No key precedes this call, so the fragment's fields are written flat into the same
            // object as __typename, matching the way they were read.
            TicketDeliveryFragmentV2Adapters.TicketResponseAdapter.toJson(writer, customScalarAdapters, value.ticketDeliveryFragmentV2)
        }
    }
}
