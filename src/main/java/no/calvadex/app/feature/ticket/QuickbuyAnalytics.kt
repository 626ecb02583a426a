package no.calvadex.app.feature.ticket

import no.calvadex.core.analytics.AnalyticsClient

// Moved here from TicketAnalyticsKt2.kt (out of the build), for the ticket tab's quick-purchase view-all.

fun AnalyticsClient.logQuickbuyViewAll() {
    trackScreen("Ticket: quickbuy clicked view all")
}
