/*
 * Converts between HomeRoute tab objects and BottomNavigationTab values, one to one for all three
 * tabs.
 */
package no.calvadex.app.feature.bottomnavigation

import no.calvadex.app.feature.home.HomeRoute

fun HomeRoute.toBottomNavigationTab(): BottomNavigationTab =
    when (this) {
        HomeRoute.TravelTab -> BottomNavigationTab.Travel
        HomeRoute.TicketTab -> BottomNavigationTab.Ticket
        HomeRoute.ProfileTab -> BottomNavigationTab.Profile
    }

fun BottomNavigationTab.toHomeRoute(): HomeRoute = when (this) {
    BottomNavigationTab.Travel -> HomeRoute.TravelTab
    BottomNavigationTab.Ticket -> HomeRoute.TicketTab
    BottomNavigationTab.Profile -> HomeRoute.ProfileTab
}
