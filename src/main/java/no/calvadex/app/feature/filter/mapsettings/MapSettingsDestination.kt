/*
 * Lists the one-off navigation events the map settings view model emits.
 */
package no.calvadex.app.feature.filter.mapsettings

sealed class MapSettingsDestination {
    data object NavigateToMobilitySettings : MapSettingsDestination()
}
