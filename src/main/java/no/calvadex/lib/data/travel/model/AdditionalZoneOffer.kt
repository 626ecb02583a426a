/*
 * Holds a ticket, the zones it still needs and a ticket offer. fromApiModel builds it from one
 * GraphQL TicketsWithOffer entry, and Parcelable lets it be passed between Android components.
 */
package no.calvadex.lib.data.travel.model

import android.os.Parcelable
import androidx.annotation.Keep
import app.graphql.GetTicketsForTripQuery
import kotlinx.parcelize.Parcelize
import no.calvadex.lib.data.ticketV2.model.TicketOffer
import no.calvadex.lib.data.ticketV2.model.TicketOld
import no.calvadex.lib.data.zone.ZoneV2

@Keep
@Parcelize
data class AdditionalZoneOffer(
    val ticket: TicketOld,
    val zonesNeeded: List<ZoneV2>,
    val ticketOffer: TicketOffer,
) : Parcelable {
    companion object {
        /**
         * Each part is converted by its own model's converter, so changes to the GraphQL fragments
         * are absorbed there.
         */
        fun fromApiModel(apiModel: GetTicketsForTripQuery.TicketsWithOffer): AdditionalZoneOffer {
            return AdditionalZoneOffer(
                ticket = TicketOld.fromApi(apiModel.ticket.ticketFragmentV2),
                zonesNeeded =
                    apiModel.zonesNeeded.map {
                        // Only the zone fragment's id and name are carried into each ZoneV2.
                        ZoneV2.create(
                            id = it.zoneFragment.id,
                            name = it.zoneFragment.name,
                        )
                    },
                ticketOffer =
                    TicketOffer.fromApi(
                        apiModel = apiModel.ticketOffer.ticketOfferFragmentV2,
                    ),
            )
        }
    }
}
