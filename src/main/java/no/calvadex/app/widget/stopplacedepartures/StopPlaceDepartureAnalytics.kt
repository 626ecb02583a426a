/*
 * Records widget add and removal events as screen views on the analytics client.
 */
package no.calvadex.app.widget.stopplacedepartures

import no.calvadex.core.analytics.AnalyticsClient

fun AnalyticsClient.logWidgetRemoved() {
    trackScreen("Departures: widget removed")
}

fun AnalyticsClient.logWidgetAdded() {
    trackScreen("Departures: widget added")
}
