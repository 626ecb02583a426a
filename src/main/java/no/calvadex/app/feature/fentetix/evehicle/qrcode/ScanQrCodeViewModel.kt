/*
 * Backs a QR-code screen for looking up an e-vehicle. It holds a `StateFlow` of screen state and a
 * `SharedFlow` of one-shot effects. `parseEVehicleCode` resolves the scanned code to an id and
 * vendor, then fetches the vehicle. Either step failing stores error text and emits `Error`.
 * Success clears the error, logs analytics and emits `Success` with a summary. The
 * camera-permission dialog's callbacks all clear the dialog, and confirming also asks the view to
 * launch the permission request.
 */
package no.calvadex.app.feature.fentetix.evehicle.qrcode

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import no.calvadex.app.AppResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.extensions.getNameOrPlaceholder
import no.calvadex.app.feature.fentetix.evehicle.logQrScanned
import no.calvadex.app.feature.fentetix.evehicle.qrcode.ui.QrCodeScanState
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.evehicle.EVehicleRepository
import no.calvadex.lib.data.evehicle.model.Vendor
import no.renbeto.ds.view.dialogs.DialogContent

class ScanQrCodeViewModel(
    private val analyticsClient: AnalyticsClient,
    private val eVehicleDataSource: EVehicleRepository,
    private val resourceProvider: ResourceProvider,
) : ViewModel() {
    /**
     * Latest lookup coroutine, kept so a new scan can tell whether one is still running.
     */
    private var job: Job? = null
    /**
     * Created with no replay, so effects emitted while nothing collects are not kept for later
     * collectors.
     */
    private val _viewEffects: MutableSharedFlow<EVehicleQrCodeSideEffect> = MutableSharedFlow()
    val viewEffects: SharedFlow<EVehicleQrCodeSideEffect>
        get() = _viewEffects
    private val _viewState = MutableStateFlow(ScanQrCodeViewState())
    val viewState: StateFlow<ScanQrCodeViewState>
        get() = _viewState

    private fun onDialogConfirm() {
        sendViewEffect(EVehicleQrCodeSideEffect.LaunchCameraPermission)
        // Clears the dialog so it is not shown again once the permission request is launched.
        resetState()
    }

    private fun onDialogRetry() {
        resetState()
    }

    private fun onDialogDismiss() {
        resetState()
    }

    private fun resetState() {
        _viewState.update {
            it.copy(
                dialog = null,
            )
        }
    }

    private suspend fun fetchEVehicle(
        eVehicleId: String,
        vendor: Vendor,
    ) {
        // Second lookup step, using the id and vendor returned by `getVehicleInfo`.
        when (val outcome = eVehicleDataSource.getVehicle(eVehicleId, vendor)) {
            is Outcome.Error -> {
                setErrorText(outcome.getNameOrPlaceholder(resourceProvider))
                sendViewEffect(EVehicleQrCodeSideEffect.Error)
            }

            is Outcome.Success -> {
                // Clears any message left by an earlier failed scan.
                setErrorText("")
                outcome.data.also { vehicle ->
                    analyticsClient.logQrScanned(vehicle.vendor, vehicle.rentalProductType)

                    sendViewEffect(EVehicleQrCodeSideEffect.Success(vehicle.toVehicleSummary()))
                }
            }
        }
    }

    private fun setErrorText(errorText: String) {
        _viewState.update { it.copy(errorText = errorText) }
    }

    fun setStatusOverlay(status: QrCodeScanState) {
        _viewState.update { it.copy(statusOverlay = status) }
    }

    fun showDialog() {
        val title = resourceProvider.getString(AppResources.StringIds.camera_permission_dialog_title)
        val text = resourceProvider.getString(AppResources.StringIds.camera_permission_dialog_text)
        val confirmText = resourceProvider.getString(AppResources.StringIds.camera_permission_dialog_confirm)
        val dismissText = resourceProvider.getString(AppResources.StringIds.camera_permission_dialog_dismiss)

        // The dialog stays in state until one of its three callbacks calls `resetState`.
        _viewState.update {
            it.copy(
                dialog =
                    DialogContent.MaterialAlert(
                        title = title,
                        text = text,
                        confirmButtonText = confirmText,
                        onClickConfirmButton = ::onDialogConfirm,
                        dismissButtonText = dismissText,
                        onClickDismiss = ::onDialogRetry,
                        onDismissRequest = ::onDialogDismiss,
                    ),
            )
        }
    }

    fun showEnterCodeModal() {
        _viewState.update { it.copy(showEnterCodeModal = true) }
    }

    fun hideEnterCodeModal() {
        _viewState.update { it.copy(showEnterCodeModal = false) }
    }

    fun toggleTorch() {
        // Flips the current value, so two calls turn the torch off again.
        _viewState.update { it.copy(isTorchOn = viewState.value.isTorchOn.not()) }
    }

    fun parseEVehicleCode(vehicleCode: String) {
        // A scan arriving while a lookup is still running is dropped, not queued.
        if (job?.isActive == true) return

        job =
            viewModelScope.launch {
                when (val result = eVehicleDataSource.getVehicleInfo(vehicleCode)) {
                    is Outcome.Error -> {
                        setErrorText(result.getNameOrPlaceholder(resourceProvider))
                        sendViewEffect(EVehicleQrCodeSideEffect.Error)
                        // Stops here, so `fetchEVehicle` only runs after a successful
                        // `getVehicleInfo`.
                        return@launch
                    }
                    is Outcome.Success -> {
                        // Runs inside the same job, so the `isActive` guard also covers the second
                        // lookup.
                        fetchEVehicle(result.data.id, result.data.vendor)
                    }
                }
            }
    }

    fun sendViewEffect(effect: EVehicleQrCodeSideEffect) {
        // Each effect is emitted in its own coroutine, so callers need not suspend.
        viewModelScope.launch {
            _viewEffects.emit(effect)
        }
    }
}
