package no.calvadex.app.component.map2

/** A [MapGroup] whose features react to taps on the map. */
interface FavouritesMapGroupHost {
    fun onItemTapped(tappedItemId: String)
}
