package no.calvadex.app.feature.favourites

/**
 * Where the user selected a favourite from.
 */
enum class FavouriteNavigationOrigin {
    Journey,
    Drawer,
    Departures,
    Search,
    Map,
}
