/*
 * A developer screen that takes a parking photo with CameraX and shows the processed result. The
 * view model is created with the camera permission's first grant and rationale state; later
 * permission changes reach the state through CameraPermissionCollector. The view model's one-off
 * actions are carried out here, because the camera controller, the permission launcher and the
 * sheet state live in composition. The content shows, in order of priority, a permission message,
 * the taken photo with a retake button, or the live preview with a shutter button.
 */
package no.calvadex.app.feature.profile.developersettings.testparkingpicture

import android.Manifest
import androidx.camera.view.LifecycleCameraController
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import camera.CameraPermissionMessage
import camera.CameraPreview
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.shouldShowRationale
import no.calvadex.app.R
import no.calvadex.app.common.extensions.openAppSettings
import no.calvadex.app.common.extensions.takePicture
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.buttons.SecondaryButton
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

/**
 * The developer screen for the parking-photo pipeline, written from its caller (the developer settings graph) on
 * the pieces beside it: the camera permission collector, the view model's actions and the details sheet.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
internal fun TestParkingPictureScreen(navigateBack: () -> Unit) {
    val context = LocalContext.current
    val cameraPermissionState = rememberPermissionState(Manifest.permission.CAMERA)
    // These permission values are used only when the view model is first created. Later changes
    // arrive through the collector below, not through these parameters.
    val viewModel = koinViewModel<TestParkingPictureViewModel>(
        parameters = { parametersOf(cameraPermissionState.status.isGranted, cameraPermissionState.status.shouldShowRationale) },
    )
    val state = viewModel.uiStateFlow.collectAsState()
    // remember keeps one controller across recompositions, so the preview and takePicture use the
    // same camera.
    val cameraController = remember { LifecycleCameraController(context) }
    val scaffoldState = rememberBottomSheetScaffoldState()

    // The effect is keyed on the permission state object, so the collection restarts only if that
    // object changes. snapshotFlow emits each new status, such as after the user answers the
    // system dialog.
    LaunchedEffect(cameraPermissionState) {
        snapshotFlow { cameraPermissionState.status }.collect(CameraPermissionCollector(state))
    }
    LaunchSharedFlowEffect(viewModel.viewEffectsFlow) { action ->
        when (action) {
            // onPhotoTaken is read from the state when the action arrives, and failures are only
            // logged.
            TestParkingPictureAction.TakePhoto -> cameraController.takePicture(
                onSuccess = state.value.onPhotoTaken,
                onFailure = { Timber.e(it) },
            )
            // The system dialog result comes back through the permission state, which the
            // collector above observes.
            TestParkingPictureAction.RequestCameraPermission -> cameraPermissionState.launchPermissionRequest()
            TestParkingPictureAction.OpenSettings -> context.openAppSettings()
            TestParkingPictureAction.ShowImageDetails -> TestParkingPictureEffect(scaffoldState)
        }
    }

    // The sheet always draws processedParkingPhoto from the state, whatever the main content
    // shows.
    BottomSheetScaffold(
        scaffoldState = scaffoldState,
        sheetContent = { TestParkingPictureDetailsContent(processedParkingPhoto = state.value.processedParkingPhoto) },
    ) {
        ColumnWithTopAppBar(onNavigateUp = navigateBack) {
            val cameraUiState = state.value.cameraUiState
            val parkingPhoto = state.value.parkingPhoto
            when {
                // A non-null cameraUiState takes priority, so a taken photo stays hidden while the
                // permission message shows.
                cameraUiState != null -> CameraPermissionMessage(uiState = cameraUiState)
                parkingPhoto != null -> {
                    // weight(1f) lets the image fill the column's height above the retake button.
                    Image(bitmap = parkingPhoto, contentDescription = null, modifier = Modifier.weight(1f))
                    SecondaryButton(
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(R.string.do_retake),
                        onClick = state.value.onResetPhotoClick,
                    )
                }
                else -> {
                    // The preview fills the space above the shutter button and is bound to the
                    // same controller that takes the photo.
                    CameraPreview(modifier = Modifier.weight(1f), controller = cameraController)
                    PrimaryButton(
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(R.string.action_take_photo),
                        onClick = state.value.onTakePhotoClick,
                    )
                }
            }
        }
    }
}
