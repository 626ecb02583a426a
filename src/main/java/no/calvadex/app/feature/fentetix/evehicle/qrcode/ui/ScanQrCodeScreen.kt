/*
 * Runs a camera QR scanning screen that collects the view model's state and passes camera frames
 * through a QrCodeAnalyzer on a single background thread. Each decoded string goes to the view
 * model for parsing. Results come back as one-shot side effects: an error resets the overlay, and
 * success stops the executor and hands the vehicle to the caller. Camera permission is handled
 * through view-model dialogs. The torch follows state both when the camera binds and whenever the
 * torch flag changes.
 */
package no.calvadex.app.feature.fentetix.evehicle.qrcode.ui

import android.Manifest
import androidx.camera.core.Camera
import androidx.camera.core.ImageAnalysis
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.shouldShowRationale
import timber.log.Timber
import java.util.concurrent.Executors
import no.calvadex.app.common.extensions.openAppSettings
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import no.calvadex.app.feature.fentetix.evehicle.qrcode.EVehicleQrCodeSideEffect
import no.calvadex.app.feature.fentetix.evehicle.qrcode.ScanQrCodeViewModel
import no.calvadex.lib.data.evehicle.model.EVehicleLite
import no.renbeto.ds.view.dialogs.TetDialog
import org.koin.androidx.compose.koinViewModel

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun ScanQrCodeScreen(
    onClose: () -> Unit,
    onQrCodeSuccess: (EVehicleLite) -> Unit,
    viewModel: ScanQrCodeViewModel = koinViewModel(),
) {
    val scanState by viewModel.viewState.collectAsState()
    // Holds the bound camera so torch changes can reach it; it stays null until onCameraBind runs,
    // and enableTorch does nothing in the meantime.
    val cam = remember { mutableStateOf<Camera?>(null) }
    val permissionState = rememberPermissionState(Manifest.permission.CAMERA)

    val isPermissionGranted by derivedStateOf {
        permissionState.status.isGranted
    }
    val shouldShowRationale by derivedStateOf {
        permissionState.status.shouldShowRationale
    }

    val context = LocalContext.current
    // The lazy inside remember creates the executor only when it is first read and keeps it across
    // recompositions; with one thread, frames are analysed one at a time.
    val cameraExecutor by remember {
        lazy {
            Executors.newSingleThreadExecutor()
        }
    }
    // Shuts the executor down when the screen leaves composition so the analysis thread does not
    // outlive it.
    DisposableEffect(Unit) {
        onDispose {
            cameraExecutor.shutdown()
        }
    }

    // KEEP_ONLY_LATEST drops frames that arrive while the analyzer is busy, so only the newest
    // frame waits for analysis.
    val analysis = ImageAnalysis
        .Builder()
        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
        .build()
        .apply {
            setAnalyzer(
                cameraExecutor,
                QrCodeAnalyzer {
                    // The overlay switches to FetchingData before parsing; an Error effect later
                    // sets it back to Normal.
                    viewModel.setStatusOverlay(QrCodeScanState.FetchingData)
                    viewModel.parseEVehicleCode(it)
                },
            )
        }

    LaunchSharedFlowEffect(viewModel.viewEffects) { viewEffect ->
        when (viewEffect) {
            is EVehicleQrCodeSideEffect.Error -> viewModel.setStatusOverlay(QrCodeScanState.Normal)
            EVehicleQrCodeSideEffect.LaunchCameraPermission -> permissionState.launchPermissionRequest()
            EVehicleQrCodeSideEffect.OpenAppSettings -> context.openAppSettings()
            is EVehicleQrCodeSideEffect.Success -> {
                // Shutting down the executor makes it reject new work, so no further frames are
                // queued for decoding after a success.
                cameraExecutor.shutdown()
                viewModel.setStatusOverlay(QrCodeScanState.Success)
                onQrCodeSuccess(viewEffect.eVehicle)
            }
        }
    }
    // Reapplies the torch whenever the flag flips; before the camera is bound this does nothing,
    // so onCameraBind applies it again.
    LaunchedEffect(scanState.isTorchOn) {
        enableTorch(cam, scanState.isTorchOn)
    }

    LaunchedEffect(Unit) {
        // Runs once on entry: if permission is missing and no dialog is already showing, the view
        // model is asked to show one.
        if (isPermissionGranted.not() && scanState.dialog == null) {
            viewModel.showDialog()
        }
    }

    ScanQrCodeContent(
        isCameraPermissionDenied = isPermissionGranted.not(),
        onTorchClick = { viewModel.toggleTorch() },
        onOpenSettingsClicked = { viewModel.sendViewEffect(EVehicleQrCodeSideEffect.OpenAppSettings) },
        errorText = scanState.errorText,
        onCameraBind = {
            cam.value = it

            enableTorch(cam, scanState.isTorchOn)
        },
        imageAnalyzer = analysis,
        onClose = onClose,
        showEnterCodeModal = { viewModel.showEnterCodeModal() },
        isTorchOn = scanState.isTorchOn,
        overlayStatus = scanState.statusOverlay,
    )
    scanState.dialog?.let { dialog ->
        TetDialog(dialog)
    }

    if (scanState.showEnterCodeModal) {
        // Manual entry receives the same success callback, so a typed code leaves the screen the
        // same way a scanned one does.
        QrCodeInputScreen(onCloseClick = { viewModel.hideEnterCodeModal() }, onQrCodeSuccess)
    }
}

/**
 * Applies the torch setting to the bound camera, if there is one; a camera without a flash unit
 * only logs.
 */
private fun enableTorch(cam: MutableState<Camera?>, isTorchOn: Boolean) {
    cam.value?.let {
        if (it.cameraInfo.hasFlashUnit()) {
            it.cameraControl.enableTorch(isTorchOn)
        } else {
            // Handle the case where the camera does not support flash/torch
            Timber.d("Phone does not have torch")
        }
    }
}
