/*
 * Bundles map-settings and fentetix-settings list items into one immutable view state.
 */
package no.calvadex.app.feature.filter.mapsettings

import no.renbeto.ds.view.list.ListItem

data class MapSettingsViewState(
    val mapSettings: List<ListItem.NormalItem>,
    val fenteTixSettings: List<ListItem.NormalItem>
)
