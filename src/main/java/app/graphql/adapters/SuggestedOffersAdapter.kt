/*
 * Reads and writes the data of GetSuggestedTicketOffersQuery. SuggestedTicketOffersAdapter decodes
 * the required suggestedTicketOffers array and wraps each element in a buffered object adapter.
 * This lets SuggestedOfferAdapter read its __typename, rewind, and decode the same fields again as
 * a ticket offer fragment. Writing reverses this, emitting __typename followed by the fragment's
 * fields in one object.
 */
package app.graphql.adapters

import app.fragments.TicketOfferFragmentV2Adapters
import app.graphql.GetSuggestedTicketOffersQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object SuggestedOffersAdapter {
    object SuggestedTicketOffersAdapter : Adapter<GetSuggestedTicketOffersQuery.Data> {
        val RESPONSE_NAMES = listOf("suggestedTicketOffers")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSuggestedTicketOffersQuery.Data {
            var suggestedTicketOffers: List<GetSuggestedTicketOffersQuery.SuggestedTicketOffer>? =
                null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) buffers each array element so the rewind() in
                    // SuggestedOfferAdapter works; list() expects every element to be a non-null
                    // object.
                    0 -> suggestedTicketOffers = SuggestedOfferAdapter.obj(
                                true
                            ).list().fromJson(reader, customScalarAdapters)

                    else -> break
                }
            }
            // An absent suggestedTicketOffers throws, while an empty array gives an empty list.
            return GetSuggestedTicketOffersQuery.Data(
                suggestedTicketOffers = suggestedTicketOffers
                    ?: missingField(reader, "suggestedTicketOffers")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSuggestedTicketOffersQuery.Data) {
            writer.name("suggestedTicketOffers")
            SuggestedOfferAdapter.obj(
                    true
                ).list()
                .toJson(writer, customScalarAdapters, value.suggestedTicketOffers)
        }
    }

    /**
     * No type check is made here: every element is decoded as the ticket fragment whatever its
     * __typename.
     */
    object SuggestedOfferAdapter : Adapter<GetSuggestedTicketOffersQuery.SuggestedTicketOffer> {
        val RESPONSE_NAMES = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSuggestedTicketOffersQuery.SuggestedTicketOffer {
            var typename: String? = null
            // Only __typename is captured; the other fields are passed over until the object ends.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Goes back to the start of the element so the fragment adapter reads all of its
            // fields, not just those after __typename.
            reader.rewind()
            // The fragment is read before the missing __typename is reported
            val ticketOfferFragment = TicketOfferFragmentV2Adapters.TicketAdapter.fromJson(
                reader,
                customScalarAdapters
            )
            return GetSuggestedTicketOffersQuery.SuggestedTicketOffer(
                __typename = typename ?: missingField(reader, "__typename"),
                ticketOfferFragmentV2 = ticketOfferFragment
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSuggestedTicketOffersQuery.SuggestedTicketOffer) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment writes its fields directly after __typename, without a name or nested
            // object of its own.
            TicketOfferFragmentV2Adapters.TicketAdapter.toJson(
                writer,
                customScalarAdapters,
                value.ticketOfferFragmentV2
            )
        }
    }
}
