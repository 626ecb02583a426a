/*
 * Shows a camera screen for taking and submitting a parking picture for a rental, driven by a
 * Koin-provided ParkingPictureViewModel. The view model's uiStateFlow supplies both the displayed
 * values and the click callbacks passed to ParkingPictureContent. The view model answers with
 * ParkingSheetAction effects, which this screen carries out with platform objects: permission
 * request, app settings, torch, capture, sheet show/hide and finishing the activity. Three
 * LaunchedEffects feed outside changes (permission status, torch state, sheet position) back
 * through state callbacks, so the view model never holds the controller or sheet itself.
 */
package no.calvadex.app.feature.fentetix.evehicle.parking

import android.Manifest
import android.app.Activity
import android.os.Vibrator
import androidx.camera.view.LifecycleCameraController
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.asFlow
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.shouldShowRationale
import no.calvadex.app.common.extensions.vibrateClick
import no.calvadex.app.common.extensions.openAppSettings
import no.calvadex.app.common.extensions.getActivity
import no.calvadex.app.common.extensions.setTorchEnabled
import no.calvadex.app.common.extensions.takePicture
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import no.calvadex.app.feature.fentetix.common.camera.rememberCameraShutterEffectState
import no.calvadex.lib.data.evehicle.model.Vendor
import no.calvadex.lib.data.vehiclerental.model.RentalProductType
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@OptIn(ExperimentalMaterial3Api::class, ExperimentalPermissionsApi::class)
@Composable
internal fun ParkingPictureScreen(
    vendor: Vendor,
    rentalProductType: RentalProductType,
    rentalId: String,
    isOnSecondAttemptAtParkingPicture: Boolean,
    onHowToPark: () -> Unit,
) {
    val context = LocalContext.current
    val cameraPermissionState = rememberPermissionState(Manifest.permission.CAMERA)
    val cameraPermissionGranted = cameraPermissionState.status.isGranted
    val shouldShowPermissionRationale = cameraPermissionState.status.shouldShowRationale
    // remember keeps one controller across recompositions, so the torch effect keyed on it starts
    // only once and the preview and capture use the same instance.
    val cameraController = remember { LifecycleCameraController(context) }
    val cameraShutterEffectState = rememberCameraShutterEffectState()
    val vibrator = context.getSystemService(Vibrator::class.java)
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // The permission values read in this composition are passed as constructor parameters;
    // permission changes after that reach the view model through the snapshotFlow effect below.
    val viewModel = koinViewModel<ParkingPictureViewModel>(
        parameters = {
            parametersOf(
                cameraPermissionGranted,
                shouldShowPermissionRationale,
                isOnSecondAttemptAtParkingPicture,
                vendor,
                rentalProductType,
                rentalId,
            )
        },
    )
    val state by viewModel.uiStateFlow.collectAsState()

    LaunchedEffect(cameraPermissionState) {
        // snapshotFlow emits each new permission status, including the result of a request
        // launched by RequestCameraPermission. `state` is a delegated property, so the callback
        // comes from the latest UI state when each value arrives.
        snapshotFlow { cameraPermissionState.status }.collect { permissionStatus ->
            state.onCameraPermission(permissionStatus.isGranted, permissionStatus.shouldShowRationale)
        }
    }
    LaunchedEffect(cameraController) {
        // torchState is LiveData turned into a Flow, and 1 is CameraX's TorchState.ON.
        // isTorchEnabled therefore follows the camera's real torch state rather than the last
        // button press.
        cameraController.torchState.asFlow().collect { torchState -> state.onTorchState(torchState == 1) }
    }
    LaunchedEffect(sheetState) {
        // Reports every settled sheet value, including swipe dismissals that never pass through
        // CloseSheet.
        snapshotFlow { sheetState.currentValue }.collect { sheetValue -> state.onSheetValue(sheetValue) }
    }

    LaunchSharedFlowEffect(viewModel.viewEffectsFlow) { viewEffect ->
        when (viewEffect) {
            ParkingSheetAction.RequestCameraPermission -> {
                cameraPermissionState.launchPermissionRequest()
            }

            ParkingSheetAction.OpenPermissionSettings -> {
                context.openAppSettings()
            }

            ParkingSheetAction.SetTorch -> {
                vibrator!!.vibrateClick()
                // Toggles from the torch state reported above; the new value comes back through
                // the torchState flow rather than being set here.
                cameraController.setTorchEnabled(!state.isTorchEnabled)
            }

            ParkingSheetAction.TakePicture -> {
                vibrator!!.vibrateClick()
                // The capture result goes to the view model's success or failure callback, and the
                // shutter state drives the on-screen shutter effect.
                cameraController.takePicture(
                    shutterEffectState = cameraShutterEffectState,
                    onSuccess = state.onPictureSuccess,
                    onFailure = state.onPictureFailed,
                )
            }

            ParkingSheetAction.OpenSheet -> {
                vibrator!!.vibrateClick()
                // show and hide are Material3 suspend calls that return once the sheet animation
                // finishes.
                sheetState.show()
            }

            ParkingSheetAction.CloseSheet -> {
                vibrator!!.vibrateClick()
                sheetState.hide()
            }

            ParkingSheetAction.SetResultAndClose -> {
                // Returns RESULT_OK to the launching screen and closes the activity.
                context.getActivity().apply {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }
    }

    // All displayed values and handlers come from the current UI state, except onHowToPark, which
    // is passed through from the caller.
    ParkingPictureContent(
        cameraPermissionUiState = state.cameraPermissionUiState,
        sheetState = sheetState,
        cameraController = cameraController,
        mainProgressButtonState = state.mainProgressButtonState,
        screenCameraShutterEffectState = cameraShutterEffectState,
        parkingPictureStatus = state.parkingPictureStatus,
        imageBitmap = state.parkingPicture,
        isTorchEnabled = state.isTorchEnabled,
        isPictureTaken = state.isPictureTaken,
        onTakePictureClick = state.onTakePictureClick,
        onTorchClick = state.onTorchClick,
        onRetakePictureClick = state.onRetakePictureClick,
        onSubmitPictureClick = state.onSubmitPictureClick,
        onCloseSheetClick = state.onCloseSheetClick,
        onSheetDismissRequest = state.onSheetDismissRequest,
        onAllowCameraClick = null,
        onHowToParkClick = onHowToPark,
    )
}
