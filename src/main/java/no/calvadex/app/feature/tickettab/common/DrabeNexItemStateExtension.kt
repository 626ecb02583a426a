/*
 * Extension functions turn a Ticket into one of three TicketState2 display states, filling each
 * from localized strings from ResourceProvider and shared helpers on TicketItemStateExtension. The
 * list builder chooses a state per ticket from its device and validity flags and drops tickets
 * that fit none. The same two callbacks go to every state built from one call, so a state does not
 * tell its callback which ticket was tapped.
 */
package no.calvadex.app.feature.tickettab.common

import no.calvadex.app.R
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.extensions.describeV3WithResources
import no.calvadex.app.common.extensions.formatDateAndTimeWithWord
import no.calvadex.app.common.extensions.formatRelativeTimeShort
import no.calvadex.app.common.extensions.remainingPercent
import no.calvadex.lib.data.ticketv3.Ticket

/**
 * Builds the state for a ticket held on another device; the constructor takes secondActionClicked
 * before mainActionClicked.
 */
fun Ticket.toSupplementaryItemState(
    resourceProvider: ResourceProvider,
    shouldUseWord: Boolean,
    mainActionClicked: () -> Unit = {},
    secondActionClicked: () -> Unit = {}
): TicketState2.NotValidOnThisDevice {
    // Stays null when the ticket has no expirationDateTime, so no expiry line is formatted.
    val expirationText = this.expirationDateTime?.let {
        resourceProvider.formatString(
            R.string.ticket_expiration_format,
            it.formatDateAndTimeWithWord(resourceProvider, shouldUseWord)
        )
    }

    val statusMessage = resourceProvider.getString(R.string.supplementary_ticket_status)
    val title = resourceProvider.getString(R.string.supplementary_ticket_header)
    val zones = TicketItemStateExtension.getZonesMessageV3(this, resourceProvider)
    val travelers = this.passengers.describeV3WithResources(resourceProvider)
    val expiringDetails = TicketItemStateExtension.getMissingExpirationMessage(this, resourceProvider)
    val restrictions = TicketItemStateExtension.getExcludedModesMessage(this.excludedTransportModes, resourceProvider)
    val id = TicketItemStateExtension.getReadableIdMessage(this, resourceProvider)
    val extraInfoFields = TicketItemStateExtension.toExtraInfoFields(this.extraFields)
    val icon = this.icon
    return TicketState2.NotValidOnThisDevice(
        icon,
        statusMessage,
        title,
        zones,
        travelers,
        expiringDetails,
        id,
        extraInfoFields,
        expirationText,
        restrictions,
        secondActionClicked,
        mainActionClicked
    )
}

/**
 * Builds the pending state from activationDateTime, with the relative time joined to a prefix and
 * the full date in a second line.
 */
fun Ticket.toCompactItemState(
    resourceProvider: ResourceProvider,
    shouldUseWord: Boolean = true,
    mainActionClicked: () -> Unit = {},
    onShowTicketDetailsClicked: () -> Unit = {}
): TicketState2.PendingTicket {
    // formatRelativeTimeShort can return null, and the fallback string keeps the pending line from
    // being empty.
    val relativeTime = this.activationDateTime.formatRelativeTimeShort(resourceProvider, true)
        ?: resourceProvider.getString(R.string.activation_time_fallback)
    val details = resourceProvider.getString(R.string.activation_time_prefix)
    val activationDateTime = this.activationDateTime.formatDateAndTimeWithWord(resourceProvider, shouldUseWord)
    val header = resourceProvider.getString(R.string.supplementary_ticket_header)
    // Joined with one space, e.g. prefix "Activates" and relative "5 min" give "Activates 5 min".
    val relativeGraceMessage = "$details $relativeTime"
    val zones = TicketItemStateExtension.getZonesMessageV3(this, resourceProvider)
    val travelers = this.passengers.describeV3WithResources(resourceProvider)
    val extendableText = resourceProvider.formatString(
        R.string.activation_date_format,
        activationDateTime
    )
    val excluded = TicketItemStateExtension.getExcludedModesMessage(this.excludedTransportModes, resourceProvider)
    val id = TicketItemStateExtension.getReadableIdMessage(this, resourceProvider)
    val extraInfoFields = TicketItemStateExtension.toExtraInfoFields(this.extraFields)
    val icon = this.icon

    return TicketState2.PendingTicket(
        icon,
        header,
        relativeGraceMessage,
        zones,
        travelers,
        id,
        extraInfoFields,
        extendableText,
        excluded,
        mainActionClicked,
        onShowTicketDetailsClicked,
    )
}

/**
 * mapNotNull keeps only tickets that match a branch, so the result can be shorter than the input
 * or empty.
 */
fun List<Ticket>.toSupplementaryItemStates(
    resourceProvider: ResourceProvider,
    shouldUseWord: Boolean = true,
    mainActionClicked: () -> Unit = {},
    secondActionClicked: () -> Unit = {}
): List<TicketState2> {
    return mapNotNull {
        // Branches are checked in order: a ticket not active on this device that is valid or has
        // findActiveTicket set gets the supplementary state first. An active valid ticket gets the
        // price state, an active ticket with only findActiveTicket gets the compact state, and a
        // ticket with neither flag is dropped.
        if (!it.isActiveOnThisDevice && (it.isValid || it.findActiveTicket)) {
            it.toSupplementaryItemState(
                resourceProvider,
                shouldUseWord,
                mainActionClicked,
                secondActionClicked,
            )
        } else if (it.isValid) {
            it.toPriceItemState(resourceProvider, shouldUseWord, mainActionClicked, secondActionClicked)
        } else if (it.findActiveTicket) {
            it.toCompactItemState(resourceProvider, shouldUseWord, mainActionClicked, secondActionClicked)
        } else {
            null
        }
    }
}

/**
 * Builds the valid-ticket state, including a progress fraction and two expiration texts.
 */
fun Ticket.toPriceItemState(
    resourceProvider: ResourceProvider,
    shouldUseWord: Boolean = true,
    mainActionClicked: () -> Unit = {},
    onShowTicketDetailsClicked: () -> Unit = {}
): TicketState2.ValidTicket {
    val rawExpiration = this.expirationDateTime
    // Falls back to an empty string when there is no expiration, so the format below still runs.
    val expiredTime = rawExpiration?.formatDateAndTimeWithWord(resourceProvider, shouldUseWord) ?: ""
    val header = resourceProvider.getString(R.string.supplementary_ticket_header)
    val expiredTimeText = TicketItemStateExtension.getExpirationDateText(this, resourceProvider)
    // Converted to Float before dividing, so 75 gives 0.75 and not an integer result of 0.
    val timeRemainingPercent = this.remainingPercent().toFloat() / 100
    val zonesText = TicketItemStateExtension.getZonesMessageV3(this, resourceProvider)
    val travelers = this.passengers.describeV3WithResources(resourceProvider)
    // Built from the same format and argument as expirationAsDateText, so both hold the same text.
    val extendableText = resourceProvider.formatString(
        R.string.ticket_expiration_format,
        expiredTime
    )
    val expirationAsDateText =
        resourceProvider.formatString(R.string.ticket_expiration_format, expiredTime)
    val expiringDetails: String? = TicketItemStateExtension.getMissingExpirationMessage(this, resourceProvider)
    val id = TicketItemStateExtension.getReadableIdMessage(this, resourceProvider)
    val excludedTicketText = TicketItemStateExtension.getExcludedModesMessage(this.excludedTransportModes, resourceProvider)
    val extraInfoFields = TicketItemStateExtension.toExtraInfoFields(this.extraFields)
    val icon = this.icon

    return TicketState2.ValidTicket(
        icon,
        header,
        expiredTimeText,
        zonesText,
        travelers,
        timeRemainingPercent,
        id,
        extraInfoFields,
        extendableText,
        expiringDetails,
        expirationAsDateText,
        excludedTicketText,
        mainActionClicked,
        onShowTicketDetailsClicked
    )
}
