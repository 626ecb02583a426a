/*
 * Logs an analytics event when an easter egg is found, with the egg's type as a short name.
 */
package no.calvadex.app.component.easteregg

import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.core.analytics.logEvent

fun AnalyticsClient.logFoundEasterEgg(type: EasterEggType) {
    logEvent("Easter-egg: Found easter egg") {
        put(
            "type",
            when (type) {
                EasterEggType.DinoGame -> "dino"
                EasterEggType.Renvevel -> "renvevel"
                EasterEggType.WeatherPill -> "weatherpill"
            },
        )
    }
}
