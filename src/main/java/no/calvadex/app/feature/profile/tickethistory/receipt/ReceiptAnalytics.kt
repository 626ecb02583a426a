/*
 * Records receipt actions through the analytics client: downloads as a tracked screen, sent
 * receipts as an event with source route key, automatic flag and receipt count.
 */
package no.calvadex.app.feature.profile.tickethistory.receipt

import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.core.analytics.logEvent

fun AnalyticsClient.logDownloadReceipt() {
    this.trackScreen("User: download receipt")
}

fun AnalyticsClient.logSentReceipt(source: ReceiptScreenType, automaticReceipt: Boolean = false, numberOfReceipts: Int = 1) {
    this.logEvent("User: sent receipt") {
        put("source", source.routeKey)
        put("automaticReceipt", automaticReceipt)
        put("numberOfReceipts", numberOfReceipts)
    }
}
