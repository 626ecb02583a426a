/*
 * Lists the screens a situation can be opened from, and gives each one the string reported as its
 * analytics event name.
 */
package no.calvadex.app.feature.situation

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
enum class SituationAnalyticsSource(val eventName: String) {
    JOURNEY_DETAILS(eventName = "journeyDetails"),

    STOP_DETAILS(eventName = "stopPlace"),

    DEPARTURE_DETAILS(eventName = "departureDetails"),

    HOME_SCREEN(eventName = "homeScreen"),
}
