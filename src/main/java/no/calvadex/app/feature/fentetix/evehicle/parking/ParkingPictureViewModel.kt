/*
 * The view model runs a bottom sheet in which the user photographs a parked vehicle. It keeps
 * screen state in a StateFlow and sends one-off actions, such as taking a picture or closing the
 * sheet, through a SharedFlow. Camera and sheet callbacks come back in through the functions
 * stored in that state. A captured bitmap is kept; on a first attempt it goes straight through
 * face pixelation, scaling, JPEG encoding and upload, while on a retry it waits for submit. The
 * returned status either closes the sheet with a result or reopens it for another try, and any
 * failure sets the main button to Error and clears the picture.
 */
package no.calvadex.app.feature.fentetix.evehicle.parking

import app.analytics.fentetix.logImageEvaluation
import app.analytics.fentetix.logParkingImageCaptured
import android.graphics.Bitmap
import androidx.camera.core.ImageCaptureException
import androidx.compose.material3.SheetValue
import androidx.compose.ui.graphics.asImageBitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import camera.CameraPermissionUiState
import di.ViewModelDefinition
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import monitoring.datadog.AppLogger
import monitoring.datadog.LogLevel
import no.calvadex.app.common.extensions.toInputImage
import no.calvadex.app.common.extensions.withDelay
import no.calvadex.app.feature.fentetix.evehicle.parking.util.CompressBitmapUseCase
import no.calvadex.app.feature.fentetix.evehicle.parking.util.ParkingPictureUseCase
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.lib.data.evehicle.model.Vendor
import no.calvadex.lib.data.fentetix.activerental.ActiveRentalRepository
import no.calvadex.lib.data.vehiclerental.model.RentalProductType
import no.calvadex.lib.data.vehiclerental.v3.VehicleRentalRepository
import no.renbeto.ds.view.buttons.LoadingState
import parking.ParkingPictureStatus

/**
 * The three Boolean constructor arguments only seed the initial state and the retry flag; vendor
 * and rentalProductType are used only for analytics, and rentalId selects the rental offer and
 * payment-summary flag.
 */
@ViewModelDefinition
class ParkingPictureViewModel(
    permissionGranted: Boolean,
    shouldShowRationale: Boolean,
    needsRetry: Boolean,
    private val vendor: Vendor,
    private val rentalProductType: RentalProductType,
    private val rentalId: String,
    private val parkingPictureUseCase: ParkingPictureUseCase,
    private val compressBitmapUseCase: CompressBitmapUseCase,
    private val vehicleRentalDataSource: VehicleRentalRepository,
    private val activeRentalStatusDataSource: ActiveRentalRepository,
    private val analyticsClient: AnalyticsClient,
    private val appLogger: AppLogger,
) : ViewModel() {
    /**
     * With default settings this flow has no replay or buffer, so an action emitted while nothing
     * collects it is dropped, and emit suspends until current collectors take it.
     */
    private val viewEffects = MutableSharedFlow<ParkingSheetAction>()
    val viewEffectsFlow: SharedFlow<ParkingSheetAction>
        get() = viewEffects.asSharedFlow()

    /**
     * Built once at construction; later changes go through uiState.update with copy, so the
     * callback lambdas stored here stay the same for the view model's lifetime.
     */
    private val uiState =
        MutableStateFlow(
            createInitialState(
                permissionGranted = permissionGranted,
                shouldShowRationale = shouldShowRationale,
                isOnSecondAttempt = needsRetry,
            ),
        )
    val uiStateFlow: StateFlow<ParkingPictureViewState>
        get() = uiState.asStateFlow()

    /**
     * Once true, a captured picture is shown for review instead of being uploaded, and any later
     * upload response closes the sheet regardless of status; nothing in this class sets it back to
     * false.
     */
    private var needsRetry = needsRetry

    /**
     * Holds the latest full-size capture so onSubmitPictureClick can upload it later; resetPicture
     * clears it together with the preview.
     */
    private var pictureBitmap: Bitmap? = null

    private fun createInitialState(
        permissionGranted: Boolean,
        shouldShowRationale: Boolean,
        isOnSecondAttempt: Boolean,
    ): ParkingPictureViewState {
        // Each UI event is wired to a method reference or a lambda that emits an action, so the
        // composable only needs this state object to drive the view model.
        return ParkingPictureViewState(
            cameraPermissionUiState = createPermissionRequest(permissionGranted, shouldShowRationale),
            isOnSecondAttemptAtParkingPicture = isOnSecondAttempt,
            onTakePictureClick = { sendViewEffect(ParkingSheetAction.TakePicture) },
            onTorchClick = ::onTorchClick,
            onRetakePictureClick = ::onRetakePictureClick,
            onSubmitPictureClick = ::onSubmitPictureClick,
            onCloseSheetClick = { sendViewEffect(ParkingSheetAction.CloseSheet) },
            onCameraPermission = ::onCameraPermission,
            onTorchState = ::onTorchState,
            onPictureSuccess = ::onPictureSuccess,
            onPictureFailed = ::onPictureFailed,
            onSheetDismissRequest = ::onSheetDismissRequest,
            onSheetValue = ::onSheetValue,
        )
    }

    private fun createPermissionRequest(
        permissionGranted: Boolean,
        shouldShowRationale: Boolean,
    ): CameraPermissionUiState? {
        // A null permission state means no prompt is needed; a prompt is built only while
        // permission is missing, with rationale controlling which button path the UI offers.
        return if (!permissionGranted) {
            CameraPermissionUiState(
                onAllowClick = { sendViewEffect(ParkingSheetAction.RequestCameraPermission) },
                onGoToSettingsClick = { sendViewEffect(ParkingSheetAction.OpenPermissionSettings) },
                shouldShowRationale = shouldShowRationale,
                permissionGranted = false,
            )
        } else {
            null
        }
    }

    private fun compressBitmap(
        bitmap: Bitmap,
        maxDimension: Int,
    ): Bitmap {
        return compressBitmapUseCase.scaleToMaxDimension(bitmap, maxDimension)
    }

    private fun handlePictureError(
        logLevel: LogLevel,
        exception: Exception,
    ) {
        // The exception is logged first, then the button shows Error; resetPicture leaves that
        // button state untouched, so the error stays visible after the picture is cleared.
        appLogger.log("Parking picture flow error", logLevel, exception)
        uiState.update {
            it.copy(
                mainProgressButtonState = LoadingState.Error,
            )
        }
        resetPicture()
    }

    private suspend fun handleParkingPictureResponse(parkingPictureStatus: ParkingPictureStatus) {
        // On a retry any status, including another rejection, marks the payment summary as shown
        // and closes the sheet with a result, so the user gets at most one extra attempt here.
        if (needsRetry) {
            activeRentalStatusDataSource.setPaymentSummaryShown(rentalId, true)
            sendViewEffect(ParkingSheetAction.SetResultAndClose)
            return
        }

        when (parkingPictureStatus) {
            ParkingPictureStatus.AcceptedWithoutApproval,
            ParkingPictureStatus.Approved,
            -> {
                activeRentalStatusDataSource.setPaymentSummaryShown(rentalId, true)
                sendViewEffect(ParkingSheetAction.SetResultAndClose)
                return
            }

            else -> {
                // A status other than the two accepted ones counts as a rejection: it is logged,
                // the retry flag is set, and the status is put into state so the sheet can show it
                // with the button back in its default state.
                analyticsClient.logImageEvaluation(
                    parkingPictureStatus,
                    vendor,
                    rentalProductType,
                )
                needsRetry = true
                uiState.update { state ->
                    state.copy(
                        mainProgressButtonState = LoadingState.Default,
                        parkingPictureStatus = parkingPictureStatus,
                    )
                }
                activeRentalStatusDataSource.setPaymentSummaryShown(rentalId, true)
            }
        }

        // Only the rejection branch reaches this point, because the other paths return early; the
        // sheet is reopened after withDelay so the user can retake the picture.
        withDelay {
            sendViewEffect(ParkingSheetAction.OpenSheet)
        }
    }

    private fun onCameraPermission(
        permissionGranted: Boolean,
        shouldShowRationale: Boolean,
    ) {
        // Rebuilding the permission state from fresh values means a grant sets it to null and
        // removes the prompt.
        viewModelScope.launch {
            uiState.update {
                it.copy(
                    cameraPermissionUiState = createPermissionRequest(permissionGranted, shouldShowRationale),
                )
            }
        }
    }

    private fun onPictureFailed(exception: ImageCaptureException) {
        handlePictureError(
            logLevel = LogLevel.Error,
            exception,
        )
    }

    /**
     * The preview is always updated first. On a first attempt the upload starts at once with the
     * button Loading and the capture logged as not a retry; on a retry the capture is logged as a
     * retry and the user must press submit.
     */
    private fun onPictureSuccess(bitmap: Bitmap) {
        viewModelScope.launch {
            pictureBitmap = bitmap
            uiState.update {
                it.copy(
                    parkingPicture = bitmap.asImageBitmap(),
                )
            }
            if (!needsRetry) {
                analyticsClient.logParkingImageCaptured(false, vendor, rentalProductType)
                uiState.update {
                    it.copy(mainProgressButtonState = LoadingState.Loading)
                }
                processParkingPicture(bitmap)
            } else {
                analyticsClient.logParkingImageCaptured(true, vendor, rentalProductType)
                needsRetry = true
                uiState.update {
                    it.copy(isOnSecondAttemptAtParkingPicture = true)
                }
            }
        }
    }

    private fun onRetakePictureClick() {
        viewModelScope.launch {
            resetPicture()
        }
    }

    private fun onSheetDismissRequest() {
        sendViewEffect(ParkingSheetAction.CloseSheet)
    }

    /**
     * Hiding the sheet discards the picture and any shown status, so reopening starts with an
     * empty preview.
     */
    private fun onSheetValue(sheetValue: SheetValue) {
        when (sheetValue) {
            SheetValue.Hidden -> {
                resetPicture()
            }

            else -> {
                // no-op
            }
        }
    }

    /**
     * Submit works from the stored bitmap, so it depends on onPictureSuccess having stored one
     * that no reset has cleared since.
     */
    private fun onSubmitPictureClick() {
        viewModelScope.launch {
            uiState.update {
                it.copy(
                    mainProgressButtonState = LoadingState.Loading,
                )
            }
            pictureBitmap?.let { bitmap ->
                processParkingPicture(bitmap)
            }
        }
    }

    private fun onTorchClick() {
        sendViewEffect(ParkingSheetAction.SetTorch)
    }

    private fun onTorchState(enabled: Boolean) {
        viewModelScope.launch {
            uiState.update {
                it.copy(
                    isTorchEnabled = enabled,
                )
            }
        }
    }

    /**
     * Faces are detected on an InputImage built from the bitmap, then pixelated on the bitmap
     * itself, so the uploaded image hides detected faces.
     */
    private suspend fun pixelateParkingPicture(bitmap: Bitmap): Bitmap {
        val image = bitmap.toInputImage()
        val faces = parkingPictureUseCase.detectFaces(image)
        return parkingPictureUseCase.pixelateFaces(bitmap, faces)
    }

    /**
     * Pixelation runs before scaling, so face detection sees the full-size capture; the scaled
     * result is then encoded as JPEG at quality 25.
     */
    private suspend fun processParkingPicture(bitmap: Bitmap) {
        try {
            val compressedBitmap =
                pixelateParkingPicture(bitmap)
                    .let { compressBitmap(it, maxDimension = 1280) }

            val parkingPictureStatus =
                uploadParkingPicture(
                    bitmap = compressedBitmap,
                    rentalId = rentalId,
                    quality = 25,
                )

            // Any exception thrown by pixelation, scaling, encoding, the offer lookup or the
            // upload is caught here and reported through handlePictureError.
            handleParkingPictureResponse(parkingPictureStatus)
        } catch (exception: Exception) {
            handlePictureError(
                logLevel = LogLevel.Error,
                exception = exception,
            )
        }
    }

    /**
     * Clears both the kept bitmap and the preview and status in state, so submit and the preview
     * cannot use an old picture.
     */
    private fun resetPicture() {
        pictureBitmap = null
        uiState.update {
            it.copy(
                parkingPicture = null,
                parkingPictureStatus = null,
            )
        }
    }

    /**
     * Each action is emitted in its own coroutine, so plain callbacks can send actions without
     * suspending.
     */
    private fun sendViewEffect(viewEffect: ParkingSheetAction) {
        viewModelScope.launch {
            viewEffects.emit(viewEffect)
        }
    }

    /**
     * The bitmap is encoded to bytes before the network calls, and each failed Result becomes an
     * exception; the catch block rethrows it unchanged to processParkingPicture.
     */
    private suspend fun uploadParkingPicture(
        bitmap: Bitmap,
        rentalId: String,
        compressionFormat: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG,
        quality: Int,
    ): ParkingPictureStatus {
        try {
            val bitmapAsByteArray = compressBitmapUseCase.compressToByteArray(bitmap, compressionFormat, quality)

            // A signed upload URL is read from the rental offer on every upload. A missing offer
            // becomes an exception, which processParkingPicture handles.
            val parkingPictureUrl =
                vehicleRentalDataSource.getRentalOffer(rentalId).getOrNull()
                    ?: throw Exception("Failed to retrieve upload URL")

            val parkingPictureUrlString = parkingPictureUrl.url

            // The upload result carries the evaluation status that handleParkingPictureResponse
            // then uses to close or reopen the sheet.
            return vehicleRentalDataSource.uploadRentalPhoto(
                parkingPictureUrlString,
                bitmapAsByteArray,
            ).getOrNull() ?: throw Exception("Failed to upload parking picture")
        } catch (exception: Exception) {
            throw exception
        }
    }
}
