package no.calvadex.app.feature.peltalin.sheet2.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import locationbutton.locationFloatingActionButton
import org.koin.androidx.compose.koinViewModel

@Composable
fun LocationFab() {
    val vm = koinViewModel<ProfileUiState>()
    val mapState by vm.cameraMode.collectAsStateWithLifecycle()
    val showLocationFab by vm.showLocationFab.collectAsStateWithLifecycle()

    if (showLocationFab) {
        // The button is left out of composition entirely while showLocationFab is false.
        // Remembering onClick keyed on vm keeps one lambda across recompositions.
        locationFloatingActionButton(
            cameraMode = mapState,
            onClick = remember(vm) { { vm.toggleMapMode() } }
        )
    }
}
