package app.tickethistory

import no.calvadex.core.analytics.AnalyticsClient

/**
 * Each of these reports through trackScreen with a fixed string, and that string alone tells the
 * events apart.
 */
internal fun AnalyticsClient.logShowReceiptClicked() =
    trackScreen(
        screenName = "Ticket history: clicked show receipt",
    )

internal fun AnalyticsClient.logRepeatPurchase() =
    trackScreen(
        screenName = "Ticket history: repeat purchase",
    )

internal fun AnalyticsClient.logReceiptViewed() =
    trackScreen(
        screenName = "Receipts and ticket history: viewed receipt",
    )

internal fun AnalyticsClient.logTicketHistoryViewed() =
    trackScreen(
        screenName = "Receipts and ticket history: viewed ticket history",
    )

internal fun AnalyticsClient.logDetailsViewed() =
    trackScreen(
        screenName = "Ticket history: viewed details",
    )
