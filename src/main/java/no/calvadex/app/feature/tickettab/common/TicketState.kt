/*
 * Models every state a ticket card can show as one sealed hierarchy. There are six data-class
 * variants and three singleton objects. Each variant picks a fixed TicketColor and routes its own
 * named callbacks into the shared primaryAction and secondaryAction, so code holding a plain
 * TicketState can read color, hasSupplementaryItems and the two actions without knowing the
 * subtype. A `when` over the subtype reaches the variant-specific text fields. Any action a
 * variant does not pass on stays the base default, a no-op lambda.
 */
package no.calvadex.app.feature.tickettab.common

import productfilter.model.DisplayText
import no.calvadex.app.feature.tickettab.main.TicketMessageState

/**
 * State for display of a ticket component/card.
 */
sealed class TicketState(
    val color: TicketColor = TicketColor.WHITE,
    open val hasSupplementaryItems: Boolean = false,
    open val primaryAction: () -> Unit = {},
    open val secondaryAction: () -> Unit = {},
) {
    // The green color and both actions come from this constructor. hasSupplementaryItems is true
    // only when drabeNexItemsState has entries, so an empty list hides that section.
    // Data class equality also compares the callback properties, so two states with the same text
    // but different lambda instances are not equal.
    data class ValidTicket(
        val iconData: DisplayText,
        val title: String,
        val zones: String,
        val progress: Float,
        val extraInfo: List<TicketExtraInfoField>,
        val travellers: String,
        val header: String,
        val discount: String?,
        val runningTicket: String?,
        val ticketNumber: String?,
        val expirationDateAsDate: String?,
        val excludedTransportModes: String?,
        val drabeNexItemsState: List<TicketState2>,
        val onShowTicketControlClicked: () -> Unit = {},
        val onShowTicketDetailsClicked: () -> Unit = {},
    ) : TicketState(
            color = TicketColor.GREEN,
            hasSupplementaryItems = drabeNexItemsState.isNotEmpty(),
            primaryAction = onShowTicketControlClicked,
            secondaryAction = onShowTicketDetailsClicked,
        )

    // Wired like ValidTicket: green, details as the secondary action, and supplementary items only
    // when drabeNexItemsState is non-empty. It adds renewal data (refreshDate, willRenew),
    // end-date texts and an optional messageState.
    data class AlroTixTicket(
        val iconData: DisplayText,
        val header: String,
        val refreshDate: String?,
        val zones: String,
        val travellers: String,
        val progress: Float,
        val title: String,
        val endDateTimeText: String?,
        val endDateTime: String?,
        val extraInfo: List<TicketExtraInfoField>,
        val excludedTransportModes: String?,
        val messageState: TicketMessageState?,
        val ticketNumber: String?,
        val drabeNexItemsState: List<TicketState2>,
        val willRenew: Boolean,
        val ticketType: String,
        val onShowTicketControlClicked: () -> Unit = {},
        val onShowTicketDetailsClicked: () -> Unit = {},
    ) : TicketState(
            color = TicketColor.GREEN,
            hasSupplementaryItems = drabeNexItemsState.isNotEmpty(),
            primaryAction = onShowTicketControlClicked,
            secondaryAction = onShowTicketDetailsClicked,
        )

    // The primary action is sharing, not ticket control. No supplementary list is passed up, so
    // hasSupplementaryItems keeps the base default of false.
    data class PickupTicket(
        val iconData: DisplayText,
        val title: String,
        val zones: String,
        val travellers: String,
        val pickupCode: String,
        val pickupCodeText: String,
        val extraInfo: List<TicketExtraInfoField>,
        val message: String?,
        val ticketType: String,
        val excludedTransportModes: String?,
        val onShowTicketDetailsClicked: () -> Unit = {},
        val onShareTicketClicked: () -> Unit = {},
    ) : TicketState(
            color = TicketColor.WHITE,
            primaryAction = onShareTicketClicked,
            secondaryAction = onShowTicketDetailsClicked,
        )

    // primaryAction is always bound to onStartTicketNowClicked, whatever showStartNowButton holds.
    // The flag is never consulted here and only travels as data alongside the action.
    data class PendingTicket(
        val iconData: DisplayText,
        val startTime: String,
        val zones: String,
        val travellers: String,
        val ticketType: String,
        val startTimeAsDate: String,
        val discount: String?,
        val extraInfo: List<TicketExtraInfoField>,
        val ticketNumber: String?,
        val excludedTransportModes: String?,
        val showStartNowButton: Boolean,
        val onStartTicketNowClicked: () -> Unit = {},
        val onShowTicketDetailsClicked: () -> Unit = {},
    ) : TicketState(
            color = TicketColor.WHITE,
            primaryAction = onStartTicketNowClicked,
            secondaryAction = onShowTicketDetailsClicked,
        )

    // As an object, this state has no fields of its own. Both actions are no-ops and
    // hasSupplementaryItems is false. It shares BORDER with PlaceholderTicket and ExpiredTicket,
    // so color alone cannot tell these three apart.
    object UnavailableTicket : TicketState(
            color = TicketColor.BORDER,
        )

    // This is the only variant given RED. Like the other objects, it has no-op actions and no
    // supplementary items.
    object NoTicket : TicketState(
            color = TicketColor.RED,
        )

    // This singleton is identical in color and defaults to UnavailableTicket. Only its type
    // distinguishes the two.
    object PlaceholderTicket : TicketState(
            color = TicketColor.BORDER,
        )

    // This is the only white variant whose hasSupplementaryItems follows its drabeNexItemsState
    // list. Moving the ticket is the primary action and details are secondary.
    data class NotActiveOnThisDevice(
        val iconData: DisplayText,
        val time: String,
        val zones: String,
        val travellers: String,
        val expirationTimeAsDate: String?,
        val ticketType: String,
        val runningTicket: String?,
        val ticketNumber: String?,
        val excludedTransportModes: String?,
        val extraInfo: List<TicketExtraInfoField>,
        val drabeNexItemsState: List<TicketState2>,
        val onShowTicketDetailsClicked: () -> Unit = {},
        val onMoveTicketClicked: () -> Unit = {},
    ) : TicketState(
            color = TicketColor.WHITE,
            hasSupplementaryItems = drabeNexItemsState.isNotEmpty(),
            primaryAction = onMoveTicketClicked,
            secondaryAction = onShowTicketDetailsClicked,
        )

    // Only primaryAction is set, so secondaryAction stays the no-op default. boldPartMessageText
    // is carried separately from messageText, and nothing here checks that one is contained in the
    // other.
    data class ExpiredTicket(
        val iconData: DisplayText,
        val zones: String,
        val travellers: String,
        val ticketTypeText: String,
        val ticketType: String,
        val messageText: String,
        val expiredTime: String,
        val ticketNumber: String?,
        val excludedTransportModes: String?,
        val extraInfo: List<TicketExtraInfoField>,
        val boldPartMessageText: String,
        val onExpiredClicked: () -> Unit = {},
    ) : TicketState(
            color = TicketColor.BORDER,
            primaryAction = onExpiredClicked,
        )
}
