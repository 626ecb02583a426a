/*
 * Holds a parcelable ticket-offer request and converts it into the Apollo GraphQL input type,
 * turning nullable fields into Optional values and mapping the zone source onto the API enum.
 */
package no.calvadex.lib.data.ticketV2.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.apollographql.apollo.api.Optional
import java.time.LocalDateTime
import kotlinx.parcelize.Parcelize
import no.calvadex.lib.api.operations.type.TicketOfferInput
import no.calvadex.lib.api.operations.type.ZonesReceivedFrom
import no.calvadex.lib.data.common.toUtcOffsetDateTime

@Keep
@Parcelize
data class TicketOffersInput(
    val zoneFrom: String,
    val zoneTo: String,
    val ticketType: TicketType,
    val passengers: List<PassengerInput>,
    val zoneList: List<String>? = null,
    val isPickupTicket: Boolean? = null,
    val activationDate: LocalDateTime? = null,
    val extendsTicketId: String? = null,
    val zoneSource: ZoneSource
) : Parcelable {
    /**
     * Nullable fields other than the activation date become Optional.Absent when null, so the
     * request leaves them out rather than sending null.
     */
    fun toApiModel(): TicketOfferInput {
        return TicketOfferInput(
            zoneFrom,
            zoneTo,
            Optional.presentIfNotNull(zoneList?.map { it }),
            ticketType.toApiModel(),
            passengers.map { it.toApiModel() },
            Optional.presentIfNotNull(extendsTicketId),
            Optional.presentIfNotNull(
                when(zoneSource){
                    // The when has no else branch, so it covers both ZoneSource values and never
                    // yields null, which makes presentIfNotNull always Present here.
                    ZoneSource.ZoneSelection -> ZonesReceivedFrom.TICKET_PURCHASE
                    ZoneSource.TravelSearch -> ZonesReceivedFrom.TRAVEL_SEARCH
                }
            ),
            // Always present, even when no activation date is set
            Optional.Present(activationDate?.toUtcOffsetDateTime()),
            Optional.presentIfNotNull(isPickupTicket)
        )
    }
}
