/*
 * Holds one immutable snapshot of the parking picture screen (camera permission, button loading
 * state, captured picture, torch and status) along with the callbacks the UI calls for camera,
 * sheet and button events.
 */
package no.calvadex.app.feature.fentetix.evehicle.parking

import android.graphics.Bitmap
import androidx.camera.core.ImageCaptureException
import androidx.compose.material3.SheetValue
import androidx.compose.ui.graphics.ImageBitmap
import camera.CameraPermissionUiState
import no.renbeto.ds.view.buttons.LoadingState
import parking.ParkingPictureStatus

/**
 * Only cameraPermissionUiState, isOnSecondAttemptAtParkingPicture and the callbacks lack defaults,
 * so they must be supplied; onButtonAnimationEnd is the one optional callback.
 */
data class ParkingPictureViewState(
  val cameraPermissionUiState: CameraPermissionUiState?,
  val mainProgressButtonState: LoadingState = LoadingState.Default,
  val parkingPicture: ImageBitmap? = null,
  val isOnSecondAttemptAtParkingPicture: Boolean,
  val parkingPictureStatus: ParkingPictureStatus? = null,
  val isTorchEnabled: Boolean = false,

  // Events
  val onTakePictureClick: () -> Unit,
  val onTorchClick: () -> Unit,
  val onRetakePictureClick: () -> Unit,
  val onSubmitPictureClick: () -> Unit,
  val onCloseSheetClick: () -> Unit,
  val onCameraPermission: (Boolean, Boolean) -> Unit,
  val onTorchState: (Boolean) -> Unit,
  val onPictureSuccess: (Bitmap) -> Unit,
  val onPictureFailed: (ImageCaptureException) -> Unit,
  val onSheetDismissRequest: () -> Unit,
  val onSheetValue: (SheetValue) -> Unit,
  val onButtonAnimationEnd: (() -> Unit)? = null,
) {
  /**
   * Derived from parkingPicture rather than stored, so the two cannot disagree.
   */
  val isPictureTaken: Boolean
    get() = parkingPicture != null
}
