/*
 * Builds the TicketState values shown on ticket-tab cards from ticket domain objects, turning raw
 * fields into localized text through ResourceProvider. Ticket2.toTicketItemState dispatches on the
 * ticket's type: a PickupTicket goes to toPlainTicketState, and a Ticket goes to toTicketState,
 * which picks the pending, expired, recurring-sale, active, startable or unavailable builder. Each
 * builder fills the shared card fields (icon, zones, travellers, ticket number, excluded modes,
 * extra info) through TicketItemStateExtension. Each builder also maps the caller's two click
 * callbacks onto its own named handlers. withWord is passed down to every date formatter, so all
 * dates on a card are formatted the same way.
 */
package no.calvadex.app.feature.tickettab.common

import monitoring.datadog.AppLogger
import monitoring.datadog.LogLevel
import no.calvadex.app.R
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.extensions.describeV3WithResources
import no.calvadex.app.common.extensions.discountPercentText
import no.calvadex.app.common.extensions.formatApproximateTimeUntil
import no.calvadex.app.common.extensions.formatDateAndTimeWithWord
import no.calvadex.app.common.extensions.formatDateNumeric
import no.calvadex.app.common.extensions.formatRelativeTimeShort
import no.calvadex.app.common.extensions.formatShortTime
import no.calvadex.app.common.extensions.formatWithPattern
import no.calvadex.app.common.extensions.remainingPercent
import no.calvadex.app.common.extensions.toMessageType
import no.calvadex.app.feature.tickettab.main.TicketMessageState
import no.calvadex.lib.data.ticketV2.model.TicketStatus
import no.calvadex.lib.data.ticketv3.PickupTicket
import no.calvadex.lib.data.ticketv3.Ticket
import no.calvadex.lib.data.ticketv3.Ticket2
import no.calvadex.lib.util.extension.capitalize

/**
 * Branch order decides the state, and the first match wins. A ticket not active on this device is
 * caught before any expiry, sale or validity check. So the later branches only see tickets that
 * are either active here or neither valid nor findActiveTicket.
 */
fun Ticket.toTicketState(
    resourceProvider: ResourceProvider,
    withWord: Boolean = true,
    logger: AppLogger,
    mainActionClicked: () -> Unit = {},
    secondActionClicked: () -> Unit = {},
): TicketState =
    when {
        (!isActiveOnThisDevice && (isValid || findActiveTicket)) -> {
            // Covers a ticket that is valid, or findActiveTicket, while isActiveOnThisDevice
            // is false.
            toPendingTicketState(
                resourceProvider = resourceProvider,
                withWord = withWord,
                mainActionClicked = mainActionClicked,
                secondActionClicked = secondActionClicked,
            )
        }

        // This branch is checked before alroTix, so an expired ticket that is active here shows
        // the expired card even if it has a recurring sale. An expired ticket that is not active
        // here, and is neither valid nor findActiveTicket, skips this branch and can still match
        // the later ones.
        isExpired && isActiveOnThisDevice -> {
            toExpiredTicketState(
                resourceProvider = resourceProvider,
                withWord = withWord,
                mainActionClicked = mainActionClicked,
            )
        }

        // Any ticket with a recurring sale that reaches this branch gets the sale card, even if it
        // is valid. So a valid recurring ticket never reaches the plain active card below.
        alroTix != null -> {
            toAlroTixState(
                resourceProvider = resourceProvider,
                withWord = withWord,
                appLogger = logger,
                mainActionClicked = mainActionClicked,
                secondActionClicked = secondActionClicked,
            )
        }

        // Reached only with isActiveOnThisDevice true, because a valid ticket without it
        // matched the first branch.
        isValid -> {
            // mainActionClicked becomes the ticket-control handler and secondActionClicked the
            // details handler.
            toActiveTicketState(
                resourceProvider = resourceProvider,
                withWord = withWord,
                mainActionClicked = mainActionClicked,
                onShowTicketDetailsClicked = secondActionClicked,
            )
        }

        // This branch is reached only when isValid is false and isActiveOnThisDevice is true,
        // because a ticket that is findActiveTicket but not active here matched the first branch.
        // Here the main action starts the ticket and the second action opens its details.
        findActiveTicket -> {
            toStartableTicketState(
                resourceProvider = resourceProvider,
                withWord = withWord,
                onShowTicketDetailsClicked = secondActionClicked,
                onStartTicketNowClicked = mainActionClicked,
            )
        }

        else -> {
            // Catches anything that is not valid, not expired-and-active-here, has no recurring
            // sale and fails findActiveTicket.
            TicketState.UnavailableTicket
        }
    }

/**
 * This is the entry point for any Ticket2. The when has no else branch, so it must stay exhaustive
 * over Ticket and PickupTicket. The logger reaches only the Ticket path, where just the
 * recurring-sale builder uses it.
 */
fun Ticket2.toTicketItemState(
    resourceProvider: ResourceProvider,
    appLogger: AppLogger,
    withWord: Boolean = true,
    mainActionClicked: () -> Unit = {},
    secondActionClicked: () -> Unit = {},
): TicketState =
    when (this) {
        is Ticket -> {
            this.toTicketState(
                resourceProvider = resourceProvider,
                withWord = withWord,
                logger = appLogger,
                mainActionClicked = mainActionClicked,
                secondActionClicked = secondActionClicked,
            )
        }

        is PickupTicket -> {
            // Pickup tickets do not take withWord or the logger, because their only date uses a
            // fixed pattern.
            this.toPlainTicketState(
                resourceProvider = resourceProvider,
                mainActionClicked = mainActionClicked,
                secondActionClicked = secondActionClicked,
            )
        }
    }

/**
 * progress scales remainingPercent to a 0..1 fraction, so a ticket with 25 percent left gives
 * 0.25. expirationDateAsDate is null when the ticket has no expirationDateTime, while header and
 * runningTicket come from the helper methods.
 */
fun Ticket.toActiveTicketState(
    resourceProvider: ResourceProvider,
    withWord: Boolean = true,
    mainActionClicked: () -> Unit = {},
    onShowTicketDetailsClicked: () -> Unit = {},
): TicketState =
    TicketState.ValidTicket(
        iconData = icon,
        header = TicketItemStateExtension.getExpirationDateText(ticket = this, resourceProvider = resourceProvider),
        zones = TicketItemStateExtension.getZonesMessageV3(this, resourceProvider),
        progress = this.remainingPercent().toFloat() / 100F,
        extraInfo = TicketItemStateExtension.toExtraInfoFields(extraFields),
        travellers = passengers.describeV3WithResources(resourceProvider),
        title = readableTicketType.productName,
        discount = discountPercentText(),
        runningTicket = TicketItemStateExtension.getMissingExpirationMessage(this, resourceProvider),
        ticketNumber = TicketItemStateExtension.getReadableIdMessage(this, resourceProvider),
        expirationDateAsDate = expirationDateTime?.formatDateAndTimeWithWord(resourceProvider, withWord)?.let {
            // This wraps the formatted expiry date in the valid-until template. The pending card
            // uses the same template.
            resourceProvider.formatString(R.string.ticket_valid_until_format, it)
        },
        excludedTransportModes = TicketItemStateExtension.getExcludedModesMessage(excludedTransportModes, resourceProvider),
        drabeNexItemsState = TicketItemStateExtension.getStateItems(this, resourceProvider, withWord),
        onShowTicketControlClicked = mainActionClicked,
        onShowTicketDetailsClicked = onShowTicketDetailsClicked,
    )

/**
 * This builds the expired card. It has only one callback, which fires when the card is clicked.
 */
fun Ticket.toExpiredTicketState(
    resourceProvider: ResourceProvider,
    withWord: Boolean,
    mainActionClicked: () -> Unit = {},
): TicketState.ExpiredTicket {
    // orEmpty gives an empty string when there is no expiration time, so the title template below
    // still formats, just with a blank time.
    val expiredTime = expirationDateTime?.formatShortTime(withWord).orEmpty()
    // The whole formatted title is lowercased before capitalize runs, so capital letters inside
    // the product name are not kept.
    val ticketTitle =
        resourceProvider
            .formatString(R.string.ticket_expired_title_format, readableTicketType.productName, expiredTime)
            .lowercase()
            .capitalize()
    // messageText joins the title and the fixed expired description with ". ". ticketTypeText and
    // ticketType both hold the product name, and boldPartMessageText is always empty.
    return TicketState.ExpiredTicket(
        iconData = icon,
        zones = TicketItemStateExtension.getZonesMessageV3(this, resourceProvider),
        travellers = passengers.describeV3WithResources(resourceProvider),
        ticketTypeText = readableTicketType.productName,
        ticketType = readableTicketType.productName,
        messageText = "$ticketTitle. ${resourceProvider.getString(R.string.ticket_expired_description)}",
        expiredTime = expiredTime,
        ticketNumber = TicketItemStateExtension.getReadableIdMessage(this, resourceProvider),
        excludedTransportModes = TicketItemStateExtension.getExcludedModesMessage(excludedTransportModes, resourceProvider),
        extraInfo = TicketItemStateExtension.toExtraInfoFields(extraFields),
        boldPartMessageText = "",
        onExpiredClicked = mainActionClicked,
    )
}

/**
 * This builds the card for a ticket that is usable but not active on this device. The time line is
 * a fixed string, not a date. mainActionClicked becomes the move-ticket handler and
 * secondActionClicked the details handler.
 */
fun Ticket.toPendingTicketState(
    resourceProvider: ResourceProvider,
    withWord: Boolean,
    mainActionClicked: () -> Unit = {},
    secondActionClicked: () -> Unit = {},
): TicketState.NotActiveOnThisDevice =
    TicketState.NotActiveOnThisDevice(
        iconData = icon,
        time = resourceProvider.getString(R.string.ticket_not_active_on_this_device),
        zones = TicketItemStateExtension.getZonesMessageV3(this, resourceProvider),
        travellers = passengers.describeV3WithResources(resourceProvider),
        expirationTimeAsDate = expirationDateTime?.formatDateAndTimeWithWord(resourceProvider, withWord)?.let {
            resourceProvider.formatString(R.string.ticket_valid_until_format, it)
        },
        ticketType = readableTicketType.productName,
        runningTicket = TicketItemStateExtension.getMissingExpirationMessage(this, resourceProvider),
        ticketNumber = TicketItemStateExtension.getReadableIdMessage(this, resourceProvider),
        excludedTransportModes = TicketItemStateExtension.getExcludedModesMessage(excludedTransportModes, resourceProvider),
        extraInfo = TicketItemStateExtension.toExtraInfoFields(extraFields),
        drabeNexItemsState = TicketItemStateExtension.getStateItems(this, resourceProvider, withWord),
        onShowTicketDetailsClicked = secondActionClicked,
        onMoveTicketClicked = mainActionClicked,
    )

/**
 * startTime is the prefix string, a space, then the short relative activation time, or the
 * fallback string when the relative formatter returns null. showStartNowButton follows
 * hasRemainingChanges, so with no changes left, only details can be opened.
 */
fun Ticket.toStartableTicketState(
    resourceProvider: ResourceProvider,
    withWord: Boolean,
    onShowTicketDetailsClicked: () -> Unit = {},
    onStartTicketNowClicked: () -> Unit = {},
): TicketState.PendingTicket =
    TicketState.PendingTicket(
        iconData = icon,
        startTime =
            resourceProvider.getString(R.string.ticket_starts_prefix) + " " +
                (
                    activationDateTime.formatRelativeTimeShort(resourceProvider, true)
                        ?: resourceProvider.getString(R.string.ticket_start_time_fallback)
                ),
        zones = TicketItemStateExtension.getZonesMessageV3(this, resourceProvider),
        travellers = passengers.describeV3WithResources(resourceProvider),
        ticketType = readableTicketType.productName,
        startTimeAsDate =
            resourceProvider.formatString(
                R.string.ticket_activation_time_format,
                activationDateTime.formatDateAndTimeWithWord(resourceProvider, withWord),
            ),
        discount = discountPercentText(),
        extraInfo = TicketItemStateExtension.toExtraInfoFields(extraFields),
        ticketNumber = TicketItemStateExtension.getReadableIdMessage(this, resourceProvider),
        excludedTransportModes = TicketItemStateExtension.getExcludedModesMessage(excludedTransportModes, resourceProvider),
        showStartNowButton = hasRemainingChanges,
        onStartTicketNowClicked = onStartTicketNowClicked,
        onShowTicketDetailsClicked = onShowTicketDetailsClicked,
    )

/**
 * pickupCode is replaced by an empty string when null, so pickupCodeText still formats. message is
 * null when there is no pickup expiration; otherwise the date uses a two-digit day and month and a
 * four-digit year separated by dots. The main action opens details and the second action shares
 * the ticket.
 */
fun PickupTicket.toPlainTicketState(
    resourceProvider: ResourceProvider,
    mainActionClicked: () -> Unit,
    secondActionClicked: () -> Unit,
): TicketState.PickupTicket =
    TicketState.PickupTicket(
        iconData = icon,
        title = resourceProvider.getString(R.string.pickup_ticket_status),
        zones = TicketItemStateExtension.getZonesMessageV3(this, resourceProvider),
        travellers = passengers.describeV3WithResources(resourceProvider),
        pickupCode = pickupCode.orEmpty(),
        pickupCodeText = resourceProvider.formatString(R.string.pickup_code_format, pickupCode.orEmpty()),
        extraInfo = TicketItemStateExtension.toExtraInfoFields(extraFields),
        message =
            pickupExpirationDateTime
                ?.formatWithPattern(pattern = "dd.MM.yyyy")
                ?.let { resourceProvider.formatString(R.string.pickup_ticket_expiration_format, it) },
        ticketType = readableTicketType.productName,
        excludedTransportModes = TicketItemStateExtension.getExcludedModesMessage(excludedTransportModes, resourceProvider),
        onShareTicketClicked = secondActionClicked,
        onShowTicketDetailsClicked = mainActionClicked,
    )

/**
 * Reached from toTicketState only when alroTix is non-null.
 */
private fun Ticket.toAlroTixState(
    resourceProvider: ResourceProvider,
    withWord: Boolean = true,
    appLogger: AppLogger,
    mainActionClicked: () -> Unit = {},
    secondActionClicked: () -> Unit = {},
): TicketState {
    // Copying alroTix into a local gives a non-null value for the rest of the function. If it is
    // null, the plain active card is returned with the same callbacks, so the result is never left
    // empty.
    val sale =
        alroTix ?: return toActiveTicketState(
            resourceProvider = resourceProvider,
            withWord = withWord,
            mainActionClicked = mainActionClicked,
            onShowTicketDetailsClicked = secondActionClicked,
        )

    // ACTIVE and UNKNOWN are handled alike throughout. They decide the header, the title, which of
    // the next-payment and valid-until lines is shown, the progress value and willRenew.
    val isActiveOrUnknown = sale.state == TicketStatus.ACTIVE || sale.state == TicketStatus.UNKNOWN
    // This is an empty string when there is no next payment date, so the next-payment template
    // below still formats.
    val nextPaymentDate = sale.nextPaymentDate?.formatDateNumeric() ?: ""

    // The sale's currentlyValidUntil is preferred. When it is missing, a warning tagged with the
    // sale id is logged and the ticket's own expirationDateTime is used instead, which can itself
    // be null.
    val fallbackDate = sale.currentlyValidUntil
        ?: run {
            appLogger.log(
                message = "Recurring sale: currentlyValidUntil is null",
                level = LogLevel.Warn,
                attributes = mapOf("alroTixId" to sale.id),
            )
            expirationDateTime
        }
    // This is an empty string when both dates are null, which leaves a blank date in the
    // valid-until text.
    val validUntil = fallbackDate?.formatDateAndTimeWithWord(resourceProvider, withWord).orEmpty()

    val readableType = readableTicketType.productName

    // Both when expressions list four statuses and have no else, so a new TicketStatus value must
    // be added to both.
    val saleStatusTitle = when (sale.state) {
        TicketStatus.ACTIVE, TicketStatus.UNKNOWN -> resourceProvider.getString(R.string.recurring_sale_active_title)
        TicketStatus.STOPPED, TicketStatus.SUSPENDED -> resourceProvider.getString(R.string.recurring_sale_inactive_title)
    }
    // An active or unknown sale shows the product name as its title. A stopped or suspended sale
    // shows the approximate time until fallbackDate, or a fixed fallback string when no date is
    // available.
    val activeSaleText: String = when (sale.state) {
        TicketStatus.ACTIVE, TicketStatus.UNKNOWN -> readableType
        TicketStatus.STOPPED, TicketStatus.SUSPENDED -> fallbackDate?.formatApproximateTimeUntil(resourceProvider)
            ?: resourceProvider.getString(R.string.recurring_sale_valid_until_fallback)
    }
    // Exactly one of nextPaymentText and validUntilText is non-null. A renewing sale shows its
    // next payment, and a stopped or suspended one shows how long it stays valid.
    val nextPaymentText =
        if (isActiveOrUnknown) {
            resourceProvider.formatString(R.string.recurring_sale_next_payment_format, nextPaymentDate)
        } else {
            null
        }
    val validUntilText =
        if (isActiveOrUnknown) {
            null
        } else {
            resourceProvider.formatString(R.string.ticket_valid_until_format, validUntil)
        }

    // Active or unknown sales show a full bar, otherwise the remaining ticket time is shown
    val progress = if (isActiveOrUnknown) 1f else (remainingPercent().toFloat() / 100F)

    // The message is shown only when the sale has both a style and text. If either is missing,
    // statusMessage is null and no banner is built.
    val statusEntry = sale.message
    val statusMessageText = statusEntry?.text?.text
    val statusSeverity = sale.message?.messageStyle
    val statusMessage =
        if (statusSeverity != null && statusMessageText != null) {
            TicketMessageState(messageType = statusSeverity.toMessageType(), messageText = statusMessageText)
        } else {
            null
        }

    // This call passes the withWord parameter, like the other dates in the card.
    val displayDate = fallbackDate?.formatDateAndTimeWithWord(resourceProvider, withWord)

    // endDateTime always gets the formatted fallback date, while endDateTimeText is filled only
    // for stopped or suspended sales. For example, an ACTIVE sale has refreshDate set,
    // endDateTimeText null, progress 1 and willRenew true.
    return TicketState.AlroTixTicket(
        iconData = icon,
        header = saleStatusTitle,
        refreshDate = nextPaymentText,
        zones = TicketItemStateExtension.getZonesMessageV3(this, resourceProvider),
        travellers = passengers.describeV3WithResources(resourceProvider),
        progress = progress,
        title = activeSaleText,
        endDateTimeText = validUntilText,
        endDateTime = displayDate,
        extraInfo = TicketItemStateExtension.toExtraInfoFields(extraFields),
        excludedTransportModes = TicketItemStateExtension.getExcludedModesMessage(excludedTransportModes, resourceProvider),
        messageState = statusMessage,
        ticketNumber = TicketItemStateExtension.getReadableIdMessage(this, resourceProvider),
        drabeNexItemsState = TicketItemStateExtension.getStateItems(this, resourceProvider, withWord),
        willRenew = isActiveOrUnknown,
        ticketType = readableType,
        onShowTicketControlClicked = mainActionClicked,
        onShowTicketDetailsClicked = secondActionClicked,
    )
}
