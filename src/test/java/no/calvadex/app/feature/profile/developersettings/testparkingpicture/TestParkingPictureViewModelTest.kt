/*
 * Drives the camera-permission message of the test parking picture view model through its primary
 * action and a CameraPermissionCollector fed with permission statuses. Each view effect is
 * recorded as it is emitted. A first press should request the permission, and a press after a
 * denial with rationale should open settings. A granted status should remove the message.
 */
package no.calvadex.app.feature.profile.developersettings.testparkingpicture

import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import no.calvadex.app.feature.fentetix.evehicle.parking.util.CompressBitmapUseCase
import no.calvadex.app.feature.fentetix.evehicle.parking.util.ParkingPictureUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@OptIn(ExperimentalPermissionsApi::class)
@RunWith(RobolectricTestRunner::class)
class TestParkingPictureViewModelTest {
    @Test
    fun theCameraMessageAsksForThePermissionThenSendsToSettingsAndGoesOnceGranted() {
        val viewModel = TestParkingPictureViewModel(false, false, ParkingPictureUseCase(), CompressBitmapUseCase())
        val actions = mutableListOf<TestParkingPictureAction>()
        // Collects on Main.immediate, so each effect lands in actions as the main looper runs. The
        // job is cancelled in finally.
        val job = CoroutineScope(Dispatchers.Main.immediate).launch { viewModel.viewEffectsFlow.collect { actions += it } }
        // The collector gets a Compose state seeded from the view model's current UI state.
        val collector = CameraPermissionCollector(mutableStateOf(viewModel.uiStateFlow.value))
        fun idle() = shadowOf(Looper.getMainLooper()).idle()
        try {
            // The first press, before any status is known, should give RequestCameraPermission.
            viewModel.uiStateFlow.value.cameraUiState!!.primaryAction()
            idle()
            // A denial with the rationale shown should make the next press go to settings instead
            // of asking again.
            runBlocking { collector.emit(PermissionStatus.Denied(shouldShowRationale = true)) }
            idle()
            viewModel.uiStateFlow.value.cameraUiState!!.primaryAction()
            idle()
            assertEquals(listOf(TestParkingPictureAction.RequestCameraPermission, TestParkingPictureAction.OpenSettings), actions)

            runBlocking { collector.emit(PermissionStatus.Granted) }
            idle()
            // Once permission is granted, cameraUiState becomes null and the message is gone.
            assertNull(viewModel.uiStateFlow.value.cameraUiState)
        } finally {
            // Cancelling stops the collection even when an assertion fails.
            job.cancel()
        }
    }
}
