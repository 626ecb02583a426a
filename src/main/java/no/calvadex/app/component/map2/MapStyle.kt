/*
 * Names the map styles that MapState.setStyle accepts, each carrying its style URL; Custom takes
 * any URL, and Unset is the state's starting style.
 */
package no.calvadex.app.component.map2

sealed class MapStyle(val styleUrl: String = "") {
    data object Satellite : MapStyle("mapbox://styles/mapbox/satellite-v9")
    data object DefaultLight : MapStyle("mapbox://styles/styleowner/cm3hafjli008q01sfedvu7hqd")
    data object DefaultDark : MapStyle("mapbox://styles/styleowner/cm5go7coq008f01sc19zdgyi3")
    data object Unset : MapStyle()
    data class Custom(val url: String) : MapStyle(url)
}
