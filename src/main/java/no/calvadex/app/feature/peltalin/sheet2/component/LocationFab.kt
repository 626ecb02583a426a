/*
 * Shows the map's location button only while the view model reports location as enabled, passing
 * it the current map mode and a click that resets the map.
 */
package no.calvadex.app.feature.peltalin.sheet2.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import no.calvadex.app.feature.bottomsheet.HomeScreenBottomSheetViewModel
import org.koin.androidx.compose.koinViewModel
import weltelin.locationFloatingActionButton

@Composable
fun LocationFab() {
    val vm = koinViewModel<HomeScreenBottomSheetViewModel>()
    val mapState by vm.getMapState().collectAsStateWithLifecycle()
    val showLocationFab by vm.getLocationEnabledState().collectAsStateWithLifecycle()

    if (showLocationFab) {
        // remember(vm) keeps one click lambda per view model across recompositions, so the button
        // does not get a new onClick each time the map mode changes.
        locationFloatingActionButton(
            mapMode = mapState,
            onClick = remember(vm) { { vm.resetMap() } }
        )
    }
}
