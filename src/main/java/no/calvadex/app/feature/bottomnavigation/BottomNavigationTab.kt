package no.calvadex.app.feature.bottomnavigation

/** The three tabs of home, in the order the bottom bar shows them. */
enum class BottomNavigationTab {
    Travel,
    Ticket,
    Profile,
}
