package no.calvadex.app.feature.tickettab.common

import monitoring.datadog.AppLogger
import monitoring.datadog.LogLevel
import no.calvadex.app.R
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.extensions.describeTicketsV3WithResources
import no.calvadex.app.common.extensions.formatApproximateTimeUntil
import no.calvadex.app.common.extensions.formatDateAndTimeWithWord
import no.calvadex.app.common.extensions.formatDateNumeric
import no.calvadex.app.common.extensions.formatRelativeTimeShort
import no.calvadex.app.common.extensions.formatShortTime
import no.calvadex.app.common.extensions.formatWithPattern
import no.calvadex.app.common.extensions.readableId
import no.calvadex.app.common.extensions.remainingPercent
import no.calvadex.app.common.extensions.toMessageType
import no.calvadex.app.common.extensions.validityPercent
import no.calvadex.app.feature.tickettab.main.TicketMessageState
import no.calvadex.lib.data.ticketV2.model.TicketStatus
import no.calvadex.lib.data.ticketv3.PickupTicket
import no.calvadex.lib.data.ticketv3.Ticket
import no.calvadex.lib.data.ticketv3.Ticket2
import no.calvadex.lib.util.extension.capitalize

/**
 * Branch order decides the state, and the first match wins. A ticket not active on this device is
 * caught before any expiry, sale or validity check. So the later branches only see tickets that
 * are either active here or neither valid nor findActiveTicket().
 */
fun Ticket.toTicketState(
    resourceProvider: ResourceProvider,
    withWord: Boolean = true,
    logger: AppLogger,
    mainActionClicked: () -> Unit = {},
    secondActionClicked: () -> Unit = {},
): TicketState =
    when {
        (!isActiveOnThisDeviceFlag && (isValid || findActiveTicket())) -> {
            // Covers a ticket that is valid, or findActiveTicket(), while isActiveOnThisDeviceFlag
            // is false.
            toPendingTicketState(
                resourceProvider = resourceProvider,
                withWord = withWord,
                mainActionClicked = mainActionClicked,
                secondActionClicked = secondActionClicked,
            )
        }

        // An expired ticket counts as expired here only when it is active on this device.
        // Otherwise it falls through to the later branches and can end up as UnavailableTicket.
        isExpired() && isActiveOnThisDeviceFlag -> {
            toExpiredTicketState(
                resourceProvider = resourceProvider,
                withWord = withWord,
                mainActionClicked = mainActionClicked,
            )
        }

        // This is checked before isValid, so a valid ticket with a recurring sale shows the sale
        // card, not the active card.
        alroTixOrNull != null -> {
            toAlroTixState(
                resourceProvider = resourceProvider,
                withWord = withWord,
                appLogger = logger,
                mainActionClicked = mainActionClicked,
                secondActionClicked = secondActionClicked,
            )
        }

        // Reached only with isActiveOnThisDeviceFlag true, because a valid ticket without it
        // matched the first branch.
        isValid -> {
            toActiveTicketState(
                resourceProvider = resourceProvider,
                withWord = withWord,
                mainActionClicked = mainActionClicked,
                onShowTicketDetailsClicked = secondActionClicked,
            )
        }

        // Reached only when the ticket is active on this device and not valid. When it is not
        // active here, the first branch already took it.
        findActiveTicket() -> {
            toStartableTicketState(
                resourceProvider = resourceProvider,
                withWord = withWord,
                onShowTicketDetailsClicked = secondActionClicked,
                onStartTicketNowClicked = mainActionClicked,
            )
        }

        else -> {
            // Catches anything that is not valid, not expired-and-active-here, has no recurring
            // sale and fails findActiveTicket().
            TicketState.UnavailableTicket
        }
    }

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
            // Pickup tickets ignore withWord and appLogger.
            this.toPlainTicketState(
                resourceProvider = resourceProvider,
                mainActionClicked = mainActionClicked,
                secondActionClicked = secondActionClicked,
            )
        }
    }

/**
 * validityPercent is divided by 100 to give a 0..1 fraction, so 75 becomes 0.75.
 */
fun Ticket.toActiveTicketState(
    resourceProvider: ResourceProvider,
    withWord: Boolean = true,
    mainActionClicked: () -> Unit = {},
    onShowTicketDetailsClicked: () -> Unit = {},
): TicketState =
    TicketState.ValidTicket(
        ticketIcon = icon,
        secondaryActionText = TicketItemStateExtension.getExpirationDateText(ticket = this, resourceProvider = resourceProvider),
        zonesText = TicketItemStateExtension.getZonesMessageV3(this, resourceProvider),
        validityPercent = this.validityPercent.toFloat() / 100F,
        extraInfoFields = TicketItemStateExtension.toExtraInfoFields(extraFields),
        headline = describeTicketsV3WithResources(passengers, resourceProvider),
        ticketTypeName = readableTicketType.text,
        readableIdMessage = readableId()?.let { resourceProvider.formatString(R.string.ticket_readable_id_format, it) },
        ticketMessageText = TicketItemStateExtension.getMissingExpirationMessage(this, resourceProvider),
        ticketReadableId = TicketItemStateExtension.getReadableIdMessage(this, resourceProvider),
        expirationMessage = expirationDateTime?.formatDateAndTimeWithWord(resourceProvider = resourceProvider, withWord = withWord)?.let {
            resourceProvider.formatString(R.string.ticket_valid_until_format, it)
        },
        excludedModesMessage = TicketItemStateExtension.getExcludedModesMessage(excludedModes2, resourceProvider),
        stateItems = TicketItemStateExtension.getStateItems(this, resourceProvider, withWord),
        mainActionClicked = mainActionClicked,
        onShowTicketDetailsClicked = onShowTicketDetailsClicked,
    )

fun Ticket.toExpiredTicketState(
    resourceProvider: ResourceProvider,
    withWord: Boolean,
    mainActionClicked: () -> Unit = {},
): TicketState.ExpiredTicket {
    // A null expirationDateTime leaves an empty time in both the title and expiredDate.
    val expiredTime = expirationDateTime?.formatShortTime(withWord = withWord).orEmpty()
    // The whole formatted title is lowercased before the first letter is capitalized. Any capitals
    // coming from the ticket type text are therefore lost.
    val ticketTitle =
        resourceProvider
            .formatString(R.string.ticket_expired_title_format, readableTicketType.text, expiredTime)
            .lowercase()
            .capitalize()
    return TicketState.ExpiredTicket(
        ticketIcon = icon,
        zonesText = TicketItemStateExtension.getZonesMessageV3(this, resourceProvider),
        name = describeTicketsV3WithResources(passengers, resourceProvider),
        ticketTypeText = readableTicketType.text,
        ticketTypeName = readableTicketType.text,
        text = "$ticketTitle. ${resourceProvider.getString(R.string.ticket_expired_description)}",
        expiredDate = expiredTime,
        readableIdMessage = TicketItemStateExtension.getReadableIdMessage(this, resourceProvider),
        excludedModesMessage = TicketItemStateExtension.getExcludedModesMessage(excludedModes2, resourceProvider),
        extraInfoFields = TicketItemStateExtension.toExtraInfoFields(extraFields),
        readableId = "",
        mainActionClicked = mainActionClicked,
    )
}

/**
 * The two callbacks are passed crosswise. mainActionClicked receives secondActionClicked, and the
 * reverse.
 */
fun Ticket.toPendingTicketState(
    resourceProvider: ResourceProvider,
    withWord: Boolean,
    mainActionClicked: () -> Unit = {},
    secondActionClicked: () -> Unit = {},
): TicketState.NotActiveOnThisDeviceTicket =
    TicketState.NotActiveOnThisDeviceTicket(
        ticketIcon = icon,
        validityPercentString = resourceProvider.getString(R.string.ticket_not_active_on_this_device),
        zonesText = TicketItemStateExtension.getZonesMessageV3(this, resourceProvider),
        headline = describeTicketsV3WithResources(passengers, resourceProvider),
        description = expirationDateTime?.formatDateAndTimeWithWord(resourceProvider = resourceProvider, withWord = withWord)?.let {
            resourceProvider.formatString(R.string.ticket_valid_until_format, it)
        },
        ticketTypeText = readableTicketType.text,
        ticketMessageText = TicketItemStateExtension.getMissingExpirationMessage(this, resourceProvider),
        ticketReadableId = TicketItemStateExtension.getReadableIdMessage(this, resourceProvider),
        excludedModesMessage = TicketItemStateExtension.getExcludedModesMessage(excludedModes2, resourceProvider),
        extraInfoFields = TicketItemStateExtension.toExtraInfoFields(extraFields),
        stateItems = TicketItemStateExtension.getStateItems(this, resourceProvider, withWord),
        mainActionClicked = secondActionClicked,
        secondActionClicked = mainActionClicked,
    )

/**
 * The relative start time always uses withWord = true, whatever the parameter says. The parameter
 * only affects ticketMessageText. When formatRelativeTimeShort returns null, the fallback string
 * follows the prefix. The details button shows only when hasRemainingChanges is true.
 */
fun Ticket.toStartableTicketState(
    resourceProvider: ResourceProvider,
    withWord: Boolean,
    onShowTicketDetailsClicked: () -> Unit = {},
    onStartTicketNowClicked: () -> Unit = {},
): TicketState.PendingTicket =
    TicketState.PendingTicket(
        ticketIcon = icon,
        validityPercentString =
            resourceProvider.getString(R.string.ticket_starts_prefix) + " " +
                (
                    activationDate.formatRelativeTimeShort(resourceProvider = resourceProvider, withWord = true)
                        ?: resourceProvider.getString(R.string.ticket_start_time_fallback)
                ),
        zonesText = TicketItemStateExtension.getZonesMessageV3(this, resourceProvider),
        headline = describeTicketsV3WithResources(passengers, resourceProvider),
        ticketTypeName = readableTicketType.text,
        ticketMessageText =
            resourceProvider.formatString(
                R.string.ticket_activation_time_format,
                activationDate.formatDateAndTimeWithWord(resourceProvider, withWord),
            ),
        readableIdMessage = readableId()?.let { resourceProvider.formatString(R.string.ticket_readable_id_format, it) },
        extraInfoFields = TicketItemStateExtension.toExtraInfoFields(extraFields),
        ticketReadableId = TicketItemStateExtension.getReadableIdMessage(this, resourceProvider),
        excludedModesMessage = TicketItemStateExtension.getExcludedModesMessage(excludedModes2, resourceProvider),
        showTicketDetailsButton = hasRemainingChanges,
        onStartTicketNowClicked = onStartTicketNowClicked,
        onShowTicketDetailsClicked = onShowTicketDetailsClicked,
    )

/**
 * A null pickup code becomes an empty string in both readableId and the formatted message. The
 * expiry date is formatted as day.month.four-digit year and omitted when null. As in the pending
 * state, the callbacks are passed crosswise.
 */
fun PickupTicket.toPlainTicketState(
    resourceProvider: ResourceProvider,
    mainActionClicked: () -> Unit,
    secondActionClicked: () -> Unit,
): TicketState.PickupCodeTicket =
    TicketState.PickupCodeTicket(
        ticketIcon = icon,
        validityPercentString = resourceProvider.getString(R.string.pickup_ticket_status),
        zonesText = TicketItemStateExtension.getZonesMessageV3(this, resourceProvider),
        headline = describeTicketsV3WithResources(passengers, resourceProvider),
        readableId = pickupCodeOrNull.orEmpty(),
        readableIdMessage = resourceProvider.formatString(R.string.pickup_code_format, pickupCodeOrNull.orEmpty()),
        extraInfoFields = TicketItemStateExtension.toExtraInfoFields(extraFields),
        description =
            pickupExpirationDateTimeOrNull
                ?.formatWithPattern(pattern = "dd.MM.yyyy")
                ?.let { resourceProvider.formatString(R.string.pickup_ticket_expiration_format, it) },
        ticketTypeName = readableTicketType.text,
        excludedModesMessage = TicketItemStateExtension.getExcludedModesMessage(excludedModes2, resourceProvider),
        mainActionClicked = secondActionClicked,
        secondActionClicked = mainActionClicked,
    )

/**
 * Reached from toTicketState only when alroTixOrNull is non-null.
 */
private fun Ticket.toAlroTixState(
    resourceProvider: ResourceProvider,
    withWord: Boolean = true,
    appLogger: AppLogger,
    mainActionClicked: () -> Unit = {},
    secondActionClicked: () -> Unit = {},
): TicketState {
    // The property is read again here. If it is null, the ticket is mapped as an active ticket.
    val sale =
        alroTixOrNull ?: return toActiveTicketState(
            resourceProvider = resourceProvider,
            withWord = withWord,
            mainActionClicked = mainActionClicked,
            onShowTicketDetailsClicked = secondActionClicked,
        )

    // UNKNOWN is handled as ACTIVE everywhere below.
    val isActiveOrUnknown = sale.status == TicketStatus.ACTIVE || sale.status == TicketStatus.UNKNOWN
    // A missing renewal date leaves an empty date inside the next-payment text.
    val nextPaymentDate = sale.renewalDateTime?.formatDateNumeric() ?: ""

    // If currentlyValidUntil is missing, the ticket's own expirationDateTime is used. A warning
    // carrying the sale id is logged on every mapping where this happens.
    val fallbackDate = sale.currentlyValidUntil
        ?: run {
            appLogger.log(
                message = "Recurring sale: currentlyValidUntil is null",
                level = LogLevel.Warn,
                attributes = mapOf("alroTixId" to sale.id),
            )
            expirationDateTime
        }
    // If both dates are null, validUntil is empty.
    val validUntil = fallbackDate?.formatDateAndTimeWithWord(resourceProvider, withWord).orEmpty()

    val readableType = readableTicketType.text

    // These when expressions have no else. Any new TicketStatus value must be handled here and in
    // activeSaleText for the code to compile.
    val saleStatusTitle = when (sale.status) {
        TicketStatus.ACTIVE, TicketStatus.UNKNOWN -> resourceProvider.getString(R.string.recurring_sale_active_title)
        TicketStatus.STOPPED, TicketStatus.SUSPENDED -> resourceProvider.getString(R.string.recurring_sale_inactive_title)
    }
    // For stopped or suspended sales, ticketTypeName holds the approximate time left instead of
    // the ticket type. When no date is available, it holds the fallback string.
    val activeSaleText: String = when (sale.status) {
        TicketStatus.ACTIVE, TicketStatus.UNKNOWN -> readableType
        TicketStatus.STOPPED, TicketStatus.SUSPENDED -> fallbackDate?.formatApproximateTimeUntil(resourceProvider)
            ?: resourceProvider.getString(R.string.recurring_sale_valid_until_fallback)
    }
    // Exactly one of nextPaymentText and validUntilText is non-null, chosen by isActiveOrUnknown.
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
    val progress = if (isActiveOrUnknown) 1f else (remainingPercent.toFloat() / 100F)

    val statusEntry = sale.message
    val statusMessageText = statusEntry?.localizedText?.value
    val statusSeverity = sale.message?.severity
    // A status message is shown only when the sale message has both a severity and a localized
    // text.
    val statusMessage =
        if (statusSeverity != null && statusMessageText != null) {
            TicketMessageState(type = statusSeverity.toMessageType(), text = statusMessageText)
        } else {
            null
        }

    // This call does not pass the withWord parameter, so the function's own default applies.
    val displayDate = fallbackDate?.formatDateAndTimeWithWord(resourceProvider)

    // headline carries the sale status title, while productType keeps the plain ticket type for
    // every status.
    return TicketState.AlroTixTicket(
        ticketIcon = icon,
        headline = saleStatusTitle,
        nextPaymentText = nextPaymentText,
        zonesText = TicketItemStateExtension.getZonesMessageV3(this, resourceProvider),
        travelerName = describeTicketsV3WithResources(passengers, resourceProvider),
        validityPercent = progress,
        ticketTypeName = activeSaleText,
        expirationMessage = validUntilText,
        displayDate = displayDate,
        extraInfoFields = TicketItemStateExtension.toExtraInfoFields(extraFields),
        excludedModesMessage = TicketItemStateExtension.getExcludedModesMessage(excludedModes2, resourceProvider),
        statusMessage = statusMessage,
        readableId = TicketItemStateExtension.getReadableIdMessage(this, resourceProvider),
        stateItems = TicketItemStateExtension.getStateItems(this, resourceProvider, withWord),
        isActive = isActiveOrUnknown,
        productType = readableType,
        mainActionClicked = mainActionClicked,
        secondActionClicked = secondActionClicked,
    )
}
