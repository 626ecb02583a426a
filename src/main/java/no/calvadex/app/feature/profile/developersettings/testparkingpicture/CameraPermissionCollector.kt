package no.calvadex.app.feature.profile.developersettings.testparkingpicture

import androidx.compose.runtime.State
import com.google.accompanist.permissions.j_2
import com.google.accompanist.permissions.m_2
import kotlinx.coroutines.flow.FlowCollector

// Forwards each camera permission status to the view state's permission callback.
internal class CameraPermissionCollector(
    private val state: State<TestParkingPictureViewState>,
) : FlowCollector<j_2> {
    override suspend fun emit(value: j_2) {
        emitPermissionState(value)
    }

    private suspend fun emitPermissionState(status: j_2) {
        // State.value is read on every emission, so the callback in use is the current one, not
        // the one present when collection began.
        state
            .value
            .onCameraPermission
            .invoke(m_2.k(status), m_2.i(status))
    }
}
