/*
 * Turns a flow of camera permission statuses into calls on the screen's view state, splitting each
 * status into a granted flag and a show-rationale flag.
 */
package no.calvadex.app.feature.profile.developersettings.testparkingpicture

import androidx.compose.runtime.State
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.shouldShowRationale
import kotlinx.coroutines.flow.FlowCollector

// Forwards each camera permission status to the view state's permission callback.
@OptIn(ExperimentalPermissionsApi::class)
internal class CameraPermissionCollector(
    private val state: State<TestParkingPictureViewState>,
) : FlowCollector<PermissionStatus> {
    override suspend fun emit(value: PermissionStatus) {
        emitPermissionState(value)
    }

    /**
     * Reads state.value on every emission instead of capturing the callback once, so a view state
     * replaced after collection starts is the one notified.
     */
    private suspend fun emitPermissionState(status: PermissionStatus) {
        state
            .value
            .onCameraPermission
            .invoke(status.isGranted, status.shouldShowRationale)
    }
}
