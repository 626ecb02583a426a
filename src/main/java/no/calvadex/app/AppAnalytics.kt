package no.calvadex.app

import android.os.Build
import android.os.SystemClock
import kotlin.math.abs
import kotlin.math.roundToInt
import no.calvadex.app.component.shortcuts.ShortcutType
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.core.analytics.logEvent

/**
 * Logs App: opened app event
 */
fun AnalyticsClient.logAppOpened() {
    trackScreen("App: opened app")
}

/**
 * Logs analytics event for app launch from a quick action
 */
fun AnalyticsClient.logShortcutLaunch(shortcutType: ShortcutType) {
    // The when has no else branch, so every new ShortcutType needs its own tracking string here.
    val triggerText =
        when (shortcutType) {
            ShortcutType.PurchaseTicket -> "buyTicket"
            ShortcutType.FavouriteHome -> "travelHome"
            ShortcutType.FavouriteWork -> "travelToWork"
            ShortcutType.TravelSearch -> "lastTravelSearch"
        }
    logEvent("App: launched from quick action") {
        put("type", triggerText)
    }
}

/**
 * Logs the session duration in seconds, measured from the network timestamp
 */
fun AnalyticsClient.logSessionDuration() {
    // Only measured on API 33 and up; older versions never store a duration.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // Any exception while reading the clocks is dropped, and nothing is stored.
        runCatching {
            val networkTimestamp = SystemClock.currentNetworkTimeClock().millis()
            val deviceTimestamp = System.currentTimeMillis()

            // Example: device 10500 ms, network 4000 ms gives 6.5 s, rounded to 7. The result is
            // negative when the device clock is behind.
            val sessionDurationInSeconds = ((deviceTimestamp - networkTimestamp)/1000f).roundToInt()

            // We check if the duration is at least one second and if the network timestamp is set (sometimes the networkClock is zero)
            if(abs(sessionDurationInSeconds) >= 1 && networkTimestamp > 0) {
                settings.setBatchSize(sessionDurationInSeconds)
            }
        }
    }
}
