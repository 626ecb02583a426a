/*
 * Holds a ticket order built in the app and turns it into the CreateTicketDelivery input for the
 * API. The ticket type and each passenger convert through their own toApiModel.
 */
package no.calvadex.lib.data.ticketV2.model

import com.apollographql.apollo.api.Optional
import java.time.LocalDateTime
import no.calvadex.lib.api.operations.type.CreateTicketDelivery
import no.calvadex.lib.data.common.toUtcOffsetDateTime

data class TicketOrder(
    val ticketType: TicketType,
    val passengers: List<PassengerInput>,
    val zoneFrom: String,
    val zoneTo: String?,
    val zoneList: List<String>?,
    val numberOfZones: Int?,
    val activationDate: LocalDateTime?,
    val extendsTicketId: String?,
    val isPickup: Boolean,
) {
    /**
     * Optional.presentIfNotNull makes a null value Optional.Absent, so an unset zoneTo,
     * numberOfZones, viaZones, activationDate or extendsTicketId is left out of the request;
     * isPickup is non-null and always sent.
     */
    internal fun toApiModel() = CreateTicketDelivery(
        ticketType = ticketType.toApiModel(),
        passengers = passengers.map { it.toApiModel() },
        zoneFrom = zoneFrom,
        zoneTo = Optional.presentIfNotNull(zoneTo),
        numberOfZones = Optional.presentIfNotNull(numberOfZones),
        viaZones = Optional.presentIfNotNull(zoneList?.map { it }),
        activationDate = Optional.presentIfNotNull(activationDate?.toUtcOffsetDateTime()),
        extendsTicketId = Optional.presentIfNotNull(extendsTicketId),
        isPickup = Optional.presentIfNotNull(isPickup)
    )
}
