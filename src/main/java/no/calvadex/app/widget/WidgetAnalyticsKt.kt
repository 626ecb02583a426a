/*
 * Extension functions that record which widget entry point was used, as screen names.
 */
package no.calvadex.app.widget

import no.calvadex.core.analytics.AnalyticsClient

fun AnalyticsClient.trackOpenApp() {
    trackScreen("Widget: open app")
}

fun AnalyticsClient.trackTicketPurchase() {
    trackScreen("Widget: open ticket purchase")
}

fun AnalyticsClient.trackTicketControl() {
    trackScreen("Widget: open ticket control")
}
