/*
 * Extension functions on AnalyticsClient that each report one ticket history or receipt event
 * through trackScreen, with a fixed label.
 */
package app.tickethistory

import no.calvadex.core.analytics.AnalyticsClient

internal fun AnalyticsClient.logShowReceiptClicked() =
    trackScreen(
        "Ticket history: clicked show receipt",
    )

internal fun AnalyticsClient.logRepeatPurchase() =
    trackScreen(
        "Ticket history: repeat purchase",
    )

/**
 * This label and the next one use the combined receipts and ticket history prefix rather than the
 * ticket history one.
 */
internal fun AnalyticsClient.logReceiptViewed() =
    trackScreen(
        "Receipts and ticket history: viewed receipt",
    )

internal fun AnalyticsClient.logTicketHistoryViewed() =
    trackScreen(
        "Receipts and ticket history: viewed ticket history",
    )

internal fun AnalyticsClient.logDetailsViewed() =
    trackScreen(
        "Ticket history: viewed details",
    )
