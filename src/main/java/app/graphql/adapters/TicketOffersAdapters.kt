/*
 * Decodes and encodes the data of the ticket offers query: a required ticketOffers_v2 list whose
 * elements each carry a __typename plus the fields of a ticket offer fragment. Each element is
 * buffered by obj(true), so TicketOfferItemAdapter can read __typename, rewind, and let the
 * fragment adapter read the whole object again. toJson writes __typename and then the fragment's
 * fields into the same element object.
 */
package app.graphql.adapters

import app.fragments.TicketOfferFragmentV2Adapters
import app.graphql.TicketOffersQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import java.io.IOException

object TicketOffersAdapters {
    object TicketOffersResultAdapter : Adapter<TicketOffersQuery.Data> {
        val RESPONSE_NAMES = listOf("ticketOffers_v2")

        @Throws(IOException::class)
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TicketOffersQuery.Data {
            var ticketOffers_v2: List<TicketOffersQuery.TicketOffer>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) buffers every element, which the rewind in TicketOfferItemAdapter
                    // depends on. An empty array gives an empty list and passes the check below.
                    0 -> ticketOffers_v2 = TicketOfferItemAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            if (ticketOffers_v2 == null) missingField(reader, "ticketOffers_v2")
            return TicketOffersQuery.Data(ticketOffers_v2)
        }

        @Throws(IOException::class)
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TicketOffersQuery.Data) {
            writer.name("ticketOffers_v2")
            TicketOfferItemAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.ticketOffers_v2)
        }
    }

    object TicketOfferItemAdapter : Adapter<TicketOffersQuery.TicketOffer> {
        val RESPONSE_NAMES = listOf("__typename")

        @Throws(IOException::class)
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TicketOffersQuery.TicketOffer {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> {
                        // The loop only gets here after reading __typename and reaching the end of
                        // the object, so the rewind sends the fragment adapter back to this
                        // element's first field.
                        reader.rewind()
                        val ticketOfferFragment = TicketOfferFragmentV2Adapters.TicketAdapter.fromJson(reader, customScalarAdapters)
                        // The check follows the fragment read, so a missing __typename still
                        // throws, but only once the element has been consumed.
                        if (__typename == null) missingField(reader, "__typename")
                        return TicketOffersQuery.TicketOffer(__typename, ticketOfferFragment)
                    }
                }
            }
        }

        @Throws(IOException::class)
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TicketOffersQuery.TicketOffer) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            TicketOfferFragmentV2Adapters.TicketAdapter.toJson(writer, customScalarAdapters, value.ticketOfferFragmentV2)
        }
    }
}
