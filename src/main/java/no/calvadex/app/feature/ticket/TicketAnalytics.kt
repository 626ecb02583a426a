/*
 * Extension functions on AnalyticsClient record Reis and ticket-suggestion interactions, either as
 * bare screen events through trackScreen or as named events built by logEvent, whose JSONObject
 * receiver gets a single source key from a private builder.
 */
package no.calvadex.app.feature.ticket

import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.core.analytics.logEvent
import org.json.JSONObject

fun AnalyticsClient.logReisCloseClicked() = trackScreen("Reis: clicked close")

fun AnalyticsClient.logReisMoreInfo(source: ReisDialog) =
    logEvent("Reis: clicked more info") { buildReisSourceEvent(source, this) }

private fun buildReisSourceEvent(
    source: ReisDialog,
    logEvent: JSONObject,
): JSONObject {
    // The when has no else branch, so adding a ReisDialog constant stops compilation until it is
    // given a source value here.
    val sourceValue =
        when (source) {
            ReisDialog.REIS_INFORMATION -> "drabeNix"
            ReisDialog.REIS_POPUP -> "reisPopup"
            ReisDialog.REIS_STATISTICS -> "reisStatisticsPage"
        }
    return logEvent.put("source", sourceValue)
}

/**
 * Shares its event name with logReisMoreInfo, so tile clicks are told apart only by the
 * tile-prefixed source values.
 */
fun AnalyticsClient.logTileMoreInfo(source: DiscountType) =
    logEvent("Reis: clicked more info") { buildTileSourceEvent(source, this) }

private fun buildTileSourceEvent(
    source: DiscountType,
    logEvent: JSONObject,
): JSONObject {
    val sourceValue =
        when (source) {
            DiscountType.EMPTY -> "tileEmpty"
            DiscountType.PERCENTAGE -> "tilePercentage"
        }
    return logEvent.put("source", sourceValue)
}

fun AnalyticsClient.logReisProfileClicked() = trackScreen("Reis: clicked reis profile")

fun AnalyticsClient.logViewedSingleTicketSuggestion() {
    trackScreen("AdditionalZones: viewed single ticket suggestion")
}
