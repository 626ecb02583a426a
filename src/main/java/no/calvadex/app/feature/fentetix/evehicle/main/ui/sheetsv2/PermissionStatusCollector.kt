package no.calvadex.app.feature.fentetix.evehicle.main.ui.sheetsv2

import androidx.compose.runtime.State
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.shouldShowRationale
import kotlinx.coroutines.flow.FlowCollector
import no.calvadex.app.feature.fentetix.evehicle.main.EVehicleViewState

/** Forwards each location permission status to the current view state. */
@OptIn(ExperimentalPermissionsApi::class)
internal class PermissionStatusCollector(
    private val viewState: State<EVehicleViewState>,
) : FlowCollector<PermissionStatus> {
    /**
     * viewState.value is read on every emission, so the callback from the latest state is used.
     * The granted flag is passed first, then the rationale flag, as the view model takes them.
     */
    override suspend fun emit(value: PermissionStatus) {
        viewState.value.onLocationPermission(
            value.isGranted,
            value.shouldShowRationale,
        )
    }
}
