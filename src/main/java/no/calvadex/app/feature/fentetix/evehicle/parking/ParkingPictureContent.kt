/*
 * Renders the parking-photo screen as a stateless composable: all state and every action comes in
 * from the caller. When a camera-permission state is present, a scrollable permission message
 * replaces the whole screen. Otherwise a full-height column stacks the camera area above the
 * controls. The camera area sits inside the shutter effect and shows either the captured bitmap or
 * the live preview from the given controller. A non-null status also opens a bottom sheet whose
 * action button reports back through the close callback.
 */
package no.calvadex.app.feature.fentetix.evehicle.parking

import androidx.camera.view.LifecycleCameraController
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import camera.CameraPermissionMessage
import camera.CameraPermissionUiState
import no.calvadex.app.R
import no.calvadex.app.feature.fentetix.common.camera.CameraShutterEffect
import no.calvadex.app.feature.fentetix.common.camera.CameraShutterEffectState
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.LoadingState
import parking.picture.ui.parkingPictureBadResponseContent
import parking.picture.ui.ParkingPictureCamera
import parking.picture.ui.ParkingPictureUiElements
import parking.ParkingPictureStatus

/**
 * Three nullable inputs decide what appears: cameraPermissionUiState switches the whole screen,
 * imageBitmap chooses between photo and preview, and parkingPictureStatus controls the sheet.
 * isPictureTaken goes only to the controls, separate from imageBitmap, so the caller must keep the
 * two consistent.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ParkingPictureContent(
    modifier: Modifier = Modifier,
    cameraPermissionUiState: CameraPermissionUiState?,
    sheetState: SheetState,
    screenCameraShutterEffectState: CameraShutterEffectState,
    mainProgressButtonState: LoadingState,
    cameraController: LifecycleCameraController,
    parkingPictureStatus: ParkingPictureStatus?,
    imageBitmap: ImageBitmap?,
    isTorchEnabled: Boolean,
    isPictureTaken: Boolean,
    onTakePictureClick: () -> Unit,
    onTorchClick: () -> Unit,
    onRetakePictureClick: () -> Unit,
    onSubmitPictureClick: () -> Unit,
    onCloseSheetClick: () -> Unit,
    onSheetDismissRequest: () -> Unit,
    onAllowCameraClick: (() -> Unit)?,
    onHowToParkClick: () -> Unit,
) {
    // Permission takes priority: while it is non-null, the controller, bitmap, status and all
    // click callbacks except those inside the permission state are unused.
    if (cameraPermissionUiState != null) {
        // Scrolling is applied before background and padding so the padded content scrolls as one.
        // The safe-drawing insets come last, so they add to the fixed padding. The drawable is
        // passed positionally after a named argument, which Kotlin accepts only because it stays
        // in its declared position.
        CameraPermissionMessage(
            modifier = modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .background(TetTheme.colors.surface.primary)
                .padding(dimensionResource(R.dimen.camera_permission_padding))
                .windowInsetsPadding(WindowInsets.safeDrawing),
            uiState = cameraPermissionUiState,
            R.drawable.camera_permission_illustration,
        )
    } else {
        // Children fill from the top; the weighted shutter area below decides how the height is
        // split.
        Column(
            modifier = modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Compose measures unweighted children first, so weight(1f) gives the camera area
            // whatever height the controls leave over.
            CameraShutterEffect(
                Modifier.weight(1f),
                screenCameraShutterEffectState,
            ) {
                // Shows the taken picture, or the live camera until one is taken
                if (imageBitmap != null) {
                    // Crop scales the photo to cover the full width and height, cutting off any
                    // overflow instead of letterboxing.
                    Image(
                        bitmap = imageBitmap,
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                        contentScale = ContentScale.Crop,
                    )
                } else {
                    // Status-bar inset and padding go on columnModifier, separate from the
                    // weighted outer modifier.
                    ParkingPictureCamera(
                        modifier = Modifier.weight(1f),
                        columnModifier = Modifier
                            .windowInsetsPadding(WindowInsets.statusBars)
                            .padding(
                                horizontal = dimensionResource(R.dimen.parking_picture_padding),
                                vertical = dimensionResource(R.dimen.parking_picture_padding_top),
                            ),
                        lifecycleCameraController = cameraController,
                        onHowToParkClick = onHowToParkClick,
                    )
                }
            }

            // The controls keep their natural height. Background comes before padding and the
            // navigation-bar inset, so the surface colour also fills the area behind the
            // navigation bar. The nullable allow-camera callback is passed on unchanged as the
            // secondary action.
            ParkingPictureUiElements(
                modifier = Modifier
                    .background(TetTheme.colors.surface.primary)
                    .padding(
                        start = dimensionResource(R.dimen.parking_picture_padding),
                        top = dimensionResource(R.dimen.parking_picture_padding_top),
                        end = dimensionResource(R.dimen.parking_picture_padding),
                        bottom = dimensionResource(R.dimen.parking_picture_padding),
                    )
                    .windowInsetsPadding(WindowInsets.navigationBars),
                mainProgressButtonState = mainProgressButtonState,
                isPictureTaken = isPictureTaken,
                isTorchEnabled = isTorchEnabled,
                onTakePictureClick = onTakePictureClick,
                onTorchClick = onTorchClick,
                onRetakePictureClick = onRetakePictureClick,
                onSubmitPictureClick = onSubmitPictureClick,
                onSecondaryClick = onAllowCameraClick,
            )

            // The sheet stays composed until the caller sets the status back to null; dismissing
            // it only calls onSheetDismissRequest.
            if (parkingPictureStatus != null) {
                // With dragHandle set to null no handle is drawn, and long content scrolls above
                // the navigation-bar inset.
                ModalBottomSheet(
                    onDismissRequest = onSheetDismissRequest,
                    sheetState = sheetState,
                    dragHandle = null,
                    content = {
                        parkingPictureBadResponseContent(
                            modifier = Modifier
                                .padding(
                                    start = dimensionResource(R.dimen.parking_picture_padding),
                                    top = dimensionResource(R.dimen.parking_sheet_padding_top),
                                    end = dimensionResource(R.dimen.parking_picture_padding),
                                    bottom = dimensionResource(R.dimen.parking_picture_padding),
                                )
                                .windowInsetsPadding(WindowInsets.navigationBars)
                                .verticalScroll(rememberScrollState()),
                            status = parkingPictureStatus,
                            onBadResponseActionClick = onCloseSheetClick,
                        )
                    },
                )
            }
        }
    }
}
