/*
 * Holds the data the test parking picture screen shows and the callbacks it fires back; any of the
 * three nullable fields may be absent.
 */
package no.calvadex.app.feature.profile.developersettings.testparkingpicture

import android.graphics.Bitmap
import androidx.compose.ui.graphics.ImageBitmap
import camera.CameraPermissionUiState

internal data class TestParkingPictureViewState(
    val cameraUiState: CameraPermissionUiState?,
    val parkingPhoto: ImageBitmap?,
    val processedParkingPhoto: ProcessedParkingPhoto?,
    val onTakePhotoClick: () -> Unit,
    val onResetPhotoClick: () -> Unit,
    val onPhotoTaken: (Bitmap) -> Unit,
    val onCameraPermission: (Boolean, Boolean) -> Unit,
)
