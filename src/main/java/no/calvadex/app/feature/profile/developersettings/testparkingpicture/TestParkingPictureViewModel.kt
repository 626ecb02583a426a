/*
 * A developer-settings view model that takes a camera photo, detects and pixelates faces in it,
 * and then reports the before and after sizes and the processing time. One state flow holds the
 * permission UI, the raw and processed photos, and callbacks that point back into the private
 * methods, so the screen drives everything by calling those lambdas. One-off requests to take a
 * photo, ask for permission, open settings or show details go out on the shared flow. onPhotoTaken
 * shows the raw bitmap and starts preparePhoto, whose job is kept so that resetPhoto can cancel it
 * before clearing both photos.
 */
package no.calvadex.app.feature.profile.developersettings.testparkingpicture

import android.graphics.Bitmap
import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.asImageBitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import camera.CameraPermissionUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import no.calvadex.app.common.extensions.formatByteCount
import no.calvadex.app.common.extensions.getDimensionsText
import no.calvadex.app.common.extensions.toInputImage
import no.calvadex.app.feature.fentetix.evehicle.parking.util.CompressBitmapUseCase
import no.calvadex.app.feature.fentetix.evehicle.parking.util.ParkingPictureUseCase
import timber.log.Timber

@Stable
internal class TestParkingPictureViewModel(
    permissionGranted: Boolean,
    shouldShowRationale: Boolean,
    private val parkingPictureUseCase: ParkingPictureUseCase,
    private val compressBitmapUseCase: CompressBitmapUseCase,
) : ViewModel() {
    private val uiState = MutableStateFlow(viewState(permissionGranted, shouldShowRationale))
    /**
     * With no replay and no buffer, an effect emitted while nothing collects is dropped rather
     * than delivered later.
     */
    private val viewEffects = MutableSharedFlow<TestParkingPictureAction>()
    /**
     * Only the latest job is kept, so if a second photo arrives before the first finishes,
     * resetPhoto cancels only the newer pipeline.
     */
    private var processingJob: Job? = null
    internal val uiStateFlow: StateFlow<TestParkingPictureViewState>
        get() = uiState.asStateFlow()
    internal val viewEffectsFlow: SharedFlow<TestParkingPictureAction>
        get() = viewEffects.asSharedFlow()

    private fun takePhoto() {
        sendViewEffect(TestParkingPictureAction.TakePhoto)
    }

    private fun openAppSettings() {
        sendViewEffect(TestParkingPictureAction.OpenSettings)
    }

    private fun requestCameraPermission() {
        sendViewEffect(TestParkingPictureAction.RequestCameraPermission)
    }

    private fun resetPhoto() {
        // The job is cancelled before the clear, so a pipeline still running stops at its next
        // suspension point instead of filling processedParkingPhoto again.
        processingJob?.cancel()
        viewModelScope.launch(Dispatchers.IO) {
            uiState.update { it.copy(parkingPhoto = null, processedParkingPhoto = null) }
        }
    }

    private fun onPhotoTaken(parkingPhoto: Bitmap) {
        // This update and the pipeline below run as separate coroutines, and update copies the
        // latest state, so neither overwrites the other's field.
        viewModelScope.launch(Dispatchers.IO) {
            uiState.update { state ->
                state.copy(parkingPhoto = parkingPhoto.asImageBitmap())
            }
        }
        preparePhoto(parkingPhoto)
    }

    private fun preparePhoto(originalBitmap: Bitmap) {
        processingJob = viewModelScope.launch {
            try {
                val startTime = System.nanoTime()

                val facesToPixelate = withContext(Dispatchers.IO) {
                    parkingPictureUseCase.detectFaces(originalBitmap.toInputImage())
                }
                val photoWithPixelatedFaces = withContext(Dispatchers.IO) {
                    parkingPictureUseCase.pixelateFaces(originalBitmap, facesToPixelate)
                }
                // The scaled bitmap supplies only the after-processing dimensions, while the shown
                // image and the byte count come from photoWithPixelatedFaces.
                val compressedBitmap: Bitmap = compressBitmapUseCase
                    .scaleToMaxDimension(photoWithPixelatedFaces, maxDimension = 1280)

                val compressedByteSize = withContext(Dispatchers.IO) {
                    compressBitmapUseCase
                        .compressToByteArray(photoWithPixelatedFaces, quality = 25).size
                }

                val endTime = System.nanoTime()
                // Integer division truncates to whole milliseconds. For example, 1,234,567,890 ns
                // gives 1234 ms, which is shown as "1.23 s", and 999 ms stays "999 ms".
                val processingTimeMs = (endTime - startTime) / 1_000_000

                val processedParkingPhoto = ProcessedParkingPhoto(
                    processedParkingPhoto = photoWithPixelatedFaces.asImageBitmap(),
                    imageSizeBeforeText = "Image before processing: " +
                        "${originalBitmap.getDimensionsText()} - ${originalBitmap.formatByteCount()}",
                    imageSizeAfterText = "Image after processing: " +
                        "${compressedBitmap.getDimensionsText()} - ${formatFileSize(compressedByteSize)}",
                    processingTimeText = "Processing time: " +
                        if (processingTimeMs >= 1000) {
                            "%.2f s".format(processingTimeMs / 1000.0)
                        } else {
                            "%d ms".format(processingTimeMs)
                        },
                )

                uiState.update { it.copy(processedParkingPhoto = processedParkingPhoto) }
                sendViewEffect(TestParkingPictureAction.ShowImageDetails)
            } catch (e: Exception) {
                Timber.tag("TestParkingPictureVM").e("Error processing photo: ${e.localizedMessage}")
            }
        }
    }

    /**
     * Uses 1024-based units. For example, 524,288 bytes gives "512.0 kB", and 1,048,576 bytes
     * reaches MB = 1.0 and gives "1.0 MB".
     */
    private fun formatFileSize(bytes: Int): String {
        val kB = bytes / 1024.0
        val MB = kB / 1024.0
        return if (MB >= 1.0) {
            "%.1f MB".format(MB)
        } else {
            "%.1f kB".format(kB)
        }
    }

    /**
     * Builds a full fresh state but copies in only its cameraUiState, so the current photos and
     * callbacks are kept.
     */
    private fun updateCameraPermissionState(
        permissionGranted: Boolean,
        shouldShowRationale: Boolean,
    ) {
        viewModelScope.launch {
            uiState.update { state ->
                state.copy(
                    cameraUiState = viewState(
                        permissionGranted = permissionGranted,
                        shouldShowRationale = shouldShowRationale,
                    ).cameraUiState,
                )
            }
        }
    }

    /**
     * A granted permission yields a null cameraUiState, which means no permission prompt.
     * Otherwise the prompt's buttons are wired to request permission or open settings. Both photos
     * always start out null.
     */
    private fun viewState(
        permissionGranted: Boolean,
        shouldShowRationale: Boolean,
    ): TestParkingPictureViewState {
        val cameraPermissionUiState = if (permissionGranted) {
            null
        } else {
            CameraPermissionUiState(
                permissionGranted = false,
                shouldShowRationale = shouldShowRationale,
                onAllowClick = ::requestCameraPermission,
                onGoToSettingsClick = ::openAppSettings,
            )
        }
        return TestParkingPictureViewState(
            cameraUiState = cameraPermissionUiState,
            parkingPhoto = null,
            processedParkingPhoto = null,
            onTakePhotoClick = ::takePhoto,
            onResetPhotoClick = ::resetPhoto,
            onPhotoTaken = ::onPhotoTaken,
            onCameraPermission = ::updateCameraPermissionState,
        )
    }

    /**
     * Each effect gets its own coroutine, so callers never suspend while emit waits for
     * collectors.
     */
    private fun sendViewEffect(effect: TestParkingPictureAction) {
        viewModelScope.launch {
            viewEffects.emit(effect)
        }
    }
}
