/*
 * Builds the localized strings shown on ticket list items. Each function takes a ticket model, or
 * a list of them, plus a ResourceProvider, and returns text, or null when the message should be
 * hidden. Zone text exists for both TicketOld and Ticket2. getStateItems hands
 * supplementary-ticket rows to toSupplementaryItemStates, and toExtraInfoFields maps each field
 * through TicketExtraInfoField.
 */
package no.calvadex.app.feature.tickettab.common

import no.calvadex.app.R
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.extensions.formatApproximateTimeUntil
import no.calvadex.app.common.extensions.joinZoneNames
import no.calvadex.lib.data.ticketV2.model.TicketOld
import no.calvadex.lib.data.ticketv3.ExtraInfoField
import no.calvadex.lib.data.ticketv3.Ticket
import no.calvadex.lib.data.ticketv3.Ticket2
import no.calvadex.lib.data.ticketv3.TicketTransportMode

object TicketItemStateExtension {
    fun getZonesMessage(
        ticket: TicketOld,
        resourceProvider: ResourceProvider,
    ): String =
        if (ticket.validAllZones) {
            // validAllZones takes priority, and zoneList is ignored when it is set.
            resourceProvider.getString(R.string.ticket_all_zones)
        } else {
            // Otherwise the zone names are joined and inserted into the ticket_zones format
            // string.
            resourceProvider.formatString(
                R.string.ticket_zones,
                ticket
                    .zoneList
                    .joinZoneNames(resourceProvider),
            )
        }

    /**
     * Same logic as getZonesMessage, applied to the Ticket2 model.
     */
    fun getZonesMessageV3(
        ticket: Ticket2,
        resourceProvider: ResourceProvider,
    ): String =
        if (ticket.validAllZones) {
            resourceProvider.getString(R.string.ticket_all_zones)
        } else {
            resourceProvider.formatString(
                R.string.ticket_zones,
                ticket
                    .zoneList
                    .joinZoneNames(resourceProvider),
            )
        }

    /**
     * Uses the unknown text when formatApproximateTimeUntil returns null.
     */
    fun getCumulativeExpirationText(
        ticket: TicketOld,
        resourceProvider: ResourceProvider,
    ): String =
        ticket.cumulativeExpirationDate.formatApproximateTimeUntil(resourceProvider)
            ?: resourceProvider.getString(R.string.ticket_expiration_unknown)

    fun getMissingExpirationMessage(
        ticket: Ticket,
        resourceProvider: ResourceProvider,
    ): String? {
        // A non-null return signals a missing expiration. A ticket that has an expiration gets
        // null, so no message is shown.
        if (ticket.expirationDateTime == null) {
            return resourceProvider.getString(R.string.ticket_missing_expiration)
        }
        return null
    }

    fun getExcludedModesMessage(
        excludedTransportModes: List<TicketTransportMode>,
        resourceProvider: ResourceProvider,
    ): String? {
        // Only Railway produces a message. Any other excluded mode, or an empty list, returns
        // null.
        if (excludedTransportModes.contains(TicketTransportMode.Railway)) {
            return resourceProvider.getString(R.string.ticket_not_valid_on_train)
        }
        return null
    }

    /**
     * Fallback order: approximate time until getEffectiveExpiration(), then the ticket type's
     * description, then a generic unknown text. A null from the formatter also moves on to the
     * next step.
     */
    fun getExpirationDateText(
        ticket: Ticket,
        resourceProvider: ResourceProvider,
    ): String =
        ticket.getEffectiveExpiration()?.let { expiration ->
            expiration.formatApproximateTimeUntil(resourceProvider)
        } ?: ticket.readableTicketType.description
            ?: resourceProvider.getString(R.string.ticket_expiration_unknown)

    fun getReadableIdMessage(
        ticket: Ticket,
        resourceProvider: ResourceProvider,
    ): String? {
        // The readable id message is dropped once the receipt is ready.
        if (ticket.isReceiptReady) {
            return null
        }
        return resourceProvider.formatString(
            R.string.ticket_readable_id,
            ticket.readableId,
        )
    }

    fun getStateItems(
        ticket: Ticket,
        resourceProvider: ResourceProvider,
        isEnabled: Boolean,
    ): List<TicketState2> =
        if (ticket.supplementaryTickets.isNotEmpty()) {
            // Both click handlers are empty lambdas, so rows built here react to no clicks.
            // isEnabled is forwarded as shouldUseWord.
            ticket.supplementaryTickets.toSupplementaryItemStates(
                resourceProvider = resourceProvider,
                shouldUseWord = isEnabled,
                mainActionClicked = {},
                secondActionClicked = {},
            )
        } else {
            // A ticket with no supplementary tickets gets no state rows.
            emptyList()
        }

    /**
     * Produces one output per input in the same order, and an empty input gives an empty list.
     */
    fun toExtraInfoFields(extraFields: List<ExtraInfoField>): List<TicketExtraInfoField> = extraFields.map { TicketExtraInfoField.fromExtraInfoField(it) }
}
