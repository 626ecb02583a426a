/*
 * Logs a weather tile click event with the tile's temperature and text as parameters.
 */
package no.calvadex.app.feature.peltalin.myspace.datahandler

import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.core.analytics.logEvent

fun AnalyticsClient.logWeatherTileClick(text: String, temperature: Int) {
    logEvent("Weather: clicked weather tile") {
        put("temperature", temperature)
        put("text", text)
    }
}
