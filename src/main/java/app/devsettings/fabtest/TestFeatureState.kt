/*
 * Holds the rows the developer screen renders; copied whole on updates.
 */
package app.devsettings.fabtest

import no.renbeto.ds.view.list.ListItem

data class TestFeatureState(
    val settingsButtons: List<ListItem>
)
