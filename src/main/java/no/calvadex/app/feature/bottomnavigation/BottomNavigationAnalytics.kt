/*
 * Records a tab-bar click as an analytics event, tagged with a lowercase type string for the
 * clicked tab.
 */
package no.calvadex.app.feature.bottomnavigation

import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.core.analytics.logEvent

fun AnalyticsClient.logTabClick(
    tab: BottomNavigationTab,
) {
    logEvent("Tab: clicked tab bar") {
        // The when has no else, so a new tab must get its own string here.
        val type = when (tab) {
            BottomNavigationTab.Travel -> "travel"
            BottomNavigationTab.Ticket -> "tickets"
            BottomNavigationTab.Profile -> "profile"
        }

        put("type", type)
    }
}
