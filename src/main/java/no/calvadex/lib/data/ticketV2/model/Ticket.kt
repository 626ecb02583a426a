package no.calvadex.lib.data.ticketV2.model

import androidx.annotation.Keep
import api.TicketApiModel
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import localization.LocalizedText
import no.calvadex.lib.data.ticketV2.model.Ticket.TicketState
import org.threeten.bp.LocalDateTime
import ticketing.Passenger
import ticketing.TicketInfo
import ticketing.TicketTag
import ticketing.Zone

@Keep
@Parcelize
data class Ticket(
    /**
     * The ID of the ticket.
     */
    override val id: String,
    /**
     * The type of ticket.
     */
    override val ticketType: TicketType,
    /**
     * The localized type text of the ticket.
     */
    override val ticketTypeText: LocalizedText?,
    // Passengers
    /**
     * The list of passengers for the ticket.
     */
    override val passengers: List<Passenger>,
    /**
     * The list of zones the ticket is valid for.
     * !! This list does not include the zones the ticket is valid for by associated supplementary tickets.
     * !! To determine the full list of zones this ticket is valid for, use [allTicketsZones].
     */
    override val zoneList: List<Zone>,
    /**
     * Whether the ticket is valid for all zones (true), or limited to the zones in [zoneList] (false).
     */
    override val validAllZones: Boolean,
    // Distinct properties
    /**
     * The ID of the order that created the ticket.
     */
    override val orderId: String,
    /**
     * The formatted readable ID.
     */
    val readableId: String,
    /**
     * The starting zone of the ticket.
     */
    val zoneFrom: Zone,
    /**
     * The localized name of the starting zone.
     */
    val zoneFromText: LocalizedText?,
    /**
     * The ending zone of the ticket, if any.
     */
    val zoneTo: Zone?,
    /**
     * The localized name of the ending zone.
     */
    val zoneToText: LocalizedText?,
    /**
     * A list of localized names of the zones in [zoneList].
     */
    val zoneListText: List<LocalizedText>?,
    /**
     * The number of zones the ticket is valid for.
     */
    val numberOfZones: Int,
    /**
     * The price of the ticket.
     */
    val price: PriceWithVatPercentage,
    /**
     * The activation date of the ticket.
     */
    val activationDateTime: LocalDateTime,
    /**
     * The expiration date of the ticket.
     * !! This is NOT the cumulative expiration date of the ticket. It is simply for when the ticket expires on its own.
     * To determine when the ticket will expire, use [cumulativeExpirationDate].
     */
    val expirationDateTime: LocalDateTime,
    /**
     * Whether the ticket is valid, pending, expired or if we don't know.
     */
    val state: TicketState,
    /**
     * Whether there is an e-receipt available for this ticket.
     */
    val isReceiptAvailable: Boolean,
    /**
     * Whether the ticket is currently linked to this device.
     */
    val isActiveOnThisDevice: Boolean,
    /**
     * How many times the ticket can be transferred to a different device.
     */
    val remainingDeviceChanges: Int,
    /**
     * How many times this ticket has already been transferred.
     */
    val completedDeviceChanges: Int,
    /**
     * The list of supplementary tickets associated with this ticket.
     * Not all supplementary tickets may be valid for this ticket.
     */
    val allSupplementaryTickets: List<Ticket>,
    /**
     * How many times the ticket itself has been extended
     */
    val completedActivationTimeChanges: Int,
    /**
     * How many times the ticket can yet be extended
     */
    val remainingActivationTimeChanges: Int,
    /**
     * If this ticket is extending an existing ticket, this is the ID of the parent ticket
     */
    val extendsTicketId: String?,
    /**
     * The tags that apply to this ticket.
     */
    val tags: List<TicketTag> = emptyList(),
    /**
     * Whether the ticket is a Reis ticket.
     */
    val isReisTicket: Boolean,
) : TicketInfo {
    // Helpers
    @IgnoredOnParcel
    val canPurchaseDrabeNex: Boolean = isValid
            && ticketType.isPeriodic()
            && !hasValidDrabeNex
            && isActiveOnThisDevice
            && !validAllZones

    /**
     * Evaluated once at construction, so the isValid filter uses the clock at that moment and does
     * not follow later expiry. Only valid supplementary tickets add zones; pending ones do not.
     * Overlapping zones are removed before sorting.
     */
    @IgnoredOnParcel
    val allTicketsZones: List<Zone> =
        (zoneList + allSupplementaryTickets.filter { it.isValid }.flatMap { it.zoneList })
            .distinct()
            .sortedWith(TicketZoneComparator())

    /**
     * Strict comparison: at the exact activation instant the ticket is still pending.
     */
    private val isActivated get() = activationDateTime.isBefore(LocalDateTime.now())

    val cumulativeExpirationDate: LocalDateTime
        get() {
            // Recursion stays one level deep because tickets built by fromApiModel give their
            // supplementary tickets an empty list, so a supplementary ticket always resolves to
            // its own expirationDateTime.
            val validDrabeNex = validDrabeNex ?: return expirationDateTime

            val now = LocalDateTime.now()

            // The supplementary ticket's expiration only counts once this ticket itself has expired.
            return if (expirationDateTime.isBefore(now) && validDrabeNex.cumulativeExpirationDate.isAfter(now)) {
                // Example: this ticket expires 10:00, the supplementary ticket 11:00. At 10:30
                // this returns 11:00; at 09:30 it returns 10:00; at 11:30 it returns 10:00, so
                // isExpired becomes true.
                validDrabeNex.cumulativeExpirationDate
            } else {
                expirationDateTime
            }
        }

    /**
     * Also true when the only matching supplementary ticket is still pending.
     */
    val hasValidDrabeNex get() = validDrabeNex != null

    val validDrabeNex: Ticket?
        get() {
            // A supplementary ticket is only considered while this ticket itself is linked to this
            // device.
            if (!isActiveOnThisDevice) return null

            // Only the first match is used. Pending supplementary tickets count here, unlike in
            // allTicketsZones.
            return allSupplementaryTickets.firstOrNull { it.isActiveOnThisDevice && (it.isValid || it.isPending) }
        }
    // Overrides
    override val ticketTypeName: String
        get() = super.ticketTypeName

    /**
     * Uses the cumulative date, so a ticket past its own expiration stays valid while a
     * supplementary ticket is still running. The API-provided state is not consulted.
     */
    override val isExpired get() = cumulativeExpirationDate.isBefore(LocalDateTime.now())

    /**
     * Whether the ticket is pending (i.e., not yet activated but not expired)
     */
    val isPending
        get() = !isActivated && !isExpired

    /**
     * Whether the ticket can be used for travel
     */
    val isValid
        get() = isActivated && !isExpired

    /**
     * Whether this ticket can be transferred to a different device.
     */
    val isTransferable: Boolean
        get() {
            // We can only transfer tickets from other devices.
            // Only valid or pending periodic tickets with device changes left qualify.
            return !isActiveOnThisDevice && (isValid || isPending) && ticketType.isPeriodic() && remainingDeviceChanges > 0
        }

    enum class TicketState {
        /**
         * Parsed by case-insensitive name match in fromApiModel, so renaming a constant changes
         * which API values map to it; unmatched values become UNKNOWN.
         */
        VALID, PENDING, EXPIRED, UNKNOWN
    }

    companion object {
        /**
         * Creates a ticket from an API model.
         * @param apiModel The API model to create the ticket from.
         * @return The created ticket.
         */
        fun fromApiModel(apiModel: TicketApiModel): Ticket {
            // Unrecognised tags become NORMAL rather than being dropped, so the list keeps the API
            // length and may hold NORMAL more than once. isReisTicket is derived from this list.
            val ticketTags = apiModel.tags.map { tag ->
                // Default to NORMAL if the tag is not recognized.
                TicketTag.entries.find { it.name.lowercase() == tag.lowercase() } ?: TicketTag.NORMAL
            }

            val ticketTypeText = apiModel.typeText
            val zoneFrom = apiModel.zoneFrom
            val zoneTo = apiModel.zoneTo

            // Receipts count as available only when both API flags are true. Missing change
            // counters default to 0. Localized zone texts are always null here.
            val ticket = Ticket(
                id = apiModel.id,
                ticketType = TicketType.fromApi(apiModel.type.value),
                ticketTypeText = ticketTypeText?.localizedText?.let { LocalizedText.fromApi(it) },
                passengers = apiModel.passengers.map { Passenger.fromApi(it.passenger) },
                zoneFrom = Zone.fromApi(zoneFrom.zone),
                zoneTo = zoneTo?.zone?.let { Zone.fromApi(it) },
                zoneList = apiModel.zoneList.map { Zone.fromApi(it.zone) },
                price = PriceWithVatPercentage.fromApi(apiModel.price.price),
                orderId = apiModel.orderId,
                readableId = apiModel.readableId,
                activationDateTime = apiModel.activation.toLocalDateTime(),
                expirationDateTime = apiModel.expiration.toLocalDateTime(),
                state = TicketState.entries.find { it.name.lowercase() == apiModel.validity.value.lowercase() }
                    ?: TicketState.UNKNOWN,
                isReceiptAvailable = apiModel.isReceiptAvailable && apiModel.isReceiptReady,
                isActiveOnThisDevice = apiModel.isActiveOnThisDevice,
                remainingDeviceChanges = apiModel.remainingDeviceChanges ?: 0,
                completedDeviceChanges = apiModel.completedDeviceChanges ?: 0,
                validAllZones = apiModel.validAllZones,
                allSupplementaryTickets = apiModel.supplementaryTickets.map { supTicketEntry ->
                    val supTicket = supTicketEntry.ticket
                    // Supplementary tickets get no supplementary tickets of their own, which
                    // bounds the recursion in cumulativeExpirationDate and
                    // validDrabeNex. Their tags default to empty and isReisTicket is
                    // always false.
                    Ticket(
                        id = supTicket.id,
                        ticketType = TicketType.fromApi(supTicket.type.value),
                        ticketTypeText = supTicket.typeText?.localizedText?.let { LocalizedText.fromApi(it) },
                        passengers = supTicket.passengers.map { Passenger.fromApi(it.passenger) },
                        zoneList = supTicket.zoneList.map { Zone.fromApi(it.zone) },
                        price = PriceWithVatPercentage.fromApi(supTicket.price.price),
                        orderId = supTicket.orderId,
                        readableId = supTicket.readableId,
                        activationDateTime = supTicket.activation.toLocalDateTime(),
                        expirationDateTime = supTicket.expiration.toLocalDateTime(),
                        state = TicketState.entries.find { it.name.lowercase() == supTicket.validity.value.lowercase() }
                            ?: TicketState.UNKNOWN,
                        isReceiptAvailable = supTicket.isReceiptAvailable && supTicket.isReceiptReady,
                        isActiveOnThisDevice = supTicket.isActiveOnThisDevice,
                        remainingDeviceChanges = supTicket.remainingDeviceChanges ?: 0,
                        completedDeviceChanges = supTicket.completedDeviceChanges ?: 0,
                        validAllZones = supTicket.validAllZones,
                        zoneFrom = Zone.fromApi(supTicket.zoneFrom.zone),
                        zoneTo = supTicket.zoneTo?.zone?.let { Zone.fromApi(it) },
                        zoneListText = null,
                        numberOfZones = supTicket.numberOfZones,
                        allSupplementaryTickets = listOf(),
                        completedActivationTimeChanges = supTicket.completedActivationTimeChanges ?: 0,
                        remainingActivationTimeChanges = supTicket.remainingActivationTimeChanges ?: 0,
                        extendsTicketId = supTicket.extends?.id,
                        zoneFromText = null,
                        zoneToText = null,
                        isReisTicket = false,
                    )
                },
                zoneFromText = null,
                zoneToText = null,
                zoneListText = null,
                numberOfZones = apiModel.numberOfZones,
                completedActivationTimeChanges = apiModel.completedActivationTimeChanges ?: 0,
                remainingActivationTimeChanges = apiModel.remainingActivationTimeChanges ?: 0,
                extendsTicketId = apiModel.extends?.id,
                tags = ticketTags,
                isReisTicket = ticketTags.contains(TicketTag.REIS),
            )

            return ticket
        }
    }

    private class TicketZoneComparator: Comparator<Zone> {
        /**
         * Orders by the enum ordinal of the zone code, so the result follows the declaration order
         * of that enum, not names; reordering the enum changes this order.
         */
        override fun compare(p0: Zone, p1: Zone) = compareValues(p0.code.ordinal, p1.code.ordinal)
    }

    /**
     * Converts the ticket to a TicketOffersInput object that can be used to create zone additions.
     * @return The TicketOffersInput object representing the ticket.
     */
    fun toAddZonesOfferInput() : TicketOffersInput {
        // With no end zone both ends are zoneFrom. Zones come from this ticket's own zoneList
        // only, not allTicketsZones, and the offer is tied to this ticket's id.
        return TicketOffersInput(
            fromZone = zoneFrom.code,
            toZone = zoneTo?.code ?: zoneFrom.code,
            ticketType = TicketType.SUPPLEMENTARY,
            passengers = passengers.map { passenger -> passenger.toTicketPassenger() },
            zones = zoneList.map { it.code },
            supplementaryToTicketId = id,
        )
    }
}
