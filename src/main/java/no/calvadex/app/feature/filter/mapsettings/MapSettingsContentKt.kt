/*
 * Renders the map settings screen as a column under a top app bar, holding two titled TetList
 * sections: one for fenteTixSettings and one for mapSettings. MapSettingsContent takes the
 * ready-built ListItem lists and a back callback. It wires the callback to the app bar's up action
 * and passes the lists to the private MapSettingsBody, which lays them out in that order.
 */
package no.calvadex.app.feature.filter.mapsettings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import no.calvadex.app.R
import no.renbeto.ds.view.list.ListItem
import no.renbeto.ds.view.list.TetList
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar

@Composable
fun MapSettingsContent(
    fenteTixSettings: List<ListItem>,
    mapSettings: List<ListItem>,
    onNavigateBack: () -> Unit,
) {
    ColumnWithTopAppBar(
        title = stringResource(R.string.map_settings_title),
        onNavigateUp = onNavigateBack,
    ) {
        MapSettingsBody(
            fenteTixSettings = fenteTixSettings,
            mapSettings = mapSettings,
        )
    }
}

/**
 * Declared on ColumnScope, so it can only be called inside a column content lambda such as the one
 * ColumnWithTopAppBar supplies here.
 */
@Composable
private fun ColumnScope.MapSettingsBody(
    fenteTixSettings: List<ListItem>,
    mapSettings: List<ListItem>,
) {
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(dimensionResource(R.dimen.content_spacing)),
    ) {
        TetList(
            items = fenteTixSettings,
            title = stringResource(R.string.map_settings_micro_mobility_header),
        )
        // The gap between the two sections reuses content_spacing, the same value as the outer
        // padding, which keeps the spacing uniform.
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.content_spacing)))
        TetList(
            items = mapSettings,
            title = stringResource(R.string.map_settings_map_header),
        )
    }
}
