/*
 * Renders the QR-code scanning screen as a stateless composable: every value it shows and every
 * user action comes in through parameters, so the caller owns the torch, permission, error and
 * scan-status state. The scaffold puts a header with a close action on top and a bottom bar with a
 * torch toggle and a manual code-entry button. The body shows either the camera-permission content
 * or a camera preview fed by the supplied ImageAnalysis, with a scan-status overlay drawn over the
 * preview. A private preview calls it with fixed values for the denied and granted permission
 * cases.
 */
package no.calvadex.app.feature.fentetix.evehicle.qrcode.ui

import androidx.annotation.OptIn
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.Camera
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import no.calvadex.app.AppResources
import no.calvadex.app.feature.fentetix.common.camera.CameraPreview
import no.calvadex.app.feature.fentetix.common.camera.CameraType
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.buttons.SecondaryButton
import no.renbeto.ds.view.containers.TetScaffold

/**
 * The androidx OptIn marker does not spread to callers, so callers of this composable need no
 * ExperimentalGetImage opt-in of their own. imageAnalyzer and onCameraBind are passed straight to
 * the camera preview and are not used when permission is denied.
 */
@OptIn(markerClass = [ExperimentalGetImage::class])
@Composable
fun ScanQrCodeContent(
    isCameraPermissionDenied: Boolean,
    onTorchClick: () -> Unit,
    onOpenSettingsClicked: () -> Unit,
    errorText: String,
    onCameraBind: (Camera) -> Unit,
    imageAnalyzer: ImageAnalysis,
    onClose: () -> Unit,
    showEnterCodeModal: () -> Unit,
    isTorchOn: Boolean,
    overlayStatus: QrCodeScanState,
) {
    // The header, the bottom bar and the body are separate scaffold slots. innerPadding keeps the
    // body clear of both bars.
    TetScaffold(
        topBar = {
            BottomSheetHeader(
                title = stringResource(AppResources.StringIds.EVEHICLE_QR_CODE_SCAN_QR_TITLE),
                onCloseClick = onClose,
                modifier = Modifier
                    .padding(dimensionResource(AppResources.Dimens.CONTENT_PADDING))
                    .statusBarsPadding(),
            )
        },
        bottomBar = {
            Surface(
                modifier = Modifier.navigationBarsPadding(),
                color = TetTheme.colors.surface.value,
            ) {
                // Both buttons use weight(1f), so they split the width left over after the spacer
                // equally, whichever torch button is shown.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = dimensionResource(AppResources.Dimens.CONTENT_PADDING),
                            vertical = dimensionResource(AppResources.Dimens.VERTICAL_PADDING),
                        ),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // isTorchOn chooses the button style and label. When the torch is on, a
                    // primary button with the "off" label is shown. When it is off, a secondary
                    // button with the "on" label is shown. Both call the same onTorchClick, so the
                    // caller must flip isTorchOn for the label to change.
                    if (isTorchOn) {
                        PrimaryButton(
                            modifier = Modifier.weight(1f),
                            text = stringResource(AppResources.StringIds.EVEHICLE_QR_CODE_SCAN_QR_TORCH_OFF),
                            onClick = onTorchClick,
                            startIconRes = AppResources.Drawables.TORCH_ICON,
                        )
                    } else {
                        // This button takes its icon through iconRes, while the primary button
                        // uses startIconRes.
                        SecondaryButton(
                            modifier = Modifier.weight(1f),
                            text = stringResource(AppResources.StringIds.EVEHICLE_QR_CODE_SCAN_QR_TORCH_ON),
                            onClick = onTorchClick,
                            iconRes = AppResources.Drawables.TORCH_ICON,
                        )
                    }
                    // The gap between the buttons uses the same content padding as the row's
                    // horizontal edges.
                    Spacer(modifier = Modifier.width(dimensionResource(AppResources.Dimens.CONTENT_PADDING)))
                    // Manual code entry is always offered, even when camera permission is denied.
                    SecondaryButton(
                        modifier = Modifier.weight(1f),
                        text = stringResource(AppResources.StringIds.EVEHICLE_QR_CODE_ENTER_QR_TITLE),
                        onClick = showEnterCodeModal,
                    )
                }
            }
        },
        containerColor = TetTheme.colors.surface.value,
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding),
        ) {
            // A denied permission replaces the whole camera area, so no preview is composed and
            // the analyzer is never attached.
            if (isCameraPermissionDenied) {
                CameraPermissionContent(
                    onClick = onOpenSettingsClicked,
                    modifier = Modifier.fillMaxSize(),
                )
            } else {
                // The Box centres the preview and gives the overlay a frame to align to the
                // bottom.
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    // The analyzer is wrapped as a QR-scanner camera type, and errorText is passed
                    // on as the preview's message.
                    CameraPreview(
                        cameraType = CameraType.QrScanner(imageAnalyzer),
                        onCameraBind = onCameraBind,
                        message = errorText,
                    )
                    // The scan status overlay is hidden while an error is shown
                    if (errorText.isEmpty()) {
                        // For example, with errorText "" the overlay shows overlayStatus. Any
                        // non-empty text, even a single space, removes the overlay.
                        CameraStatusOverlayItem(
                            status = overlayStatus,
                            Modifier
                                .align(Alignment.BottomCenter)
                                .padding(bottom = dimensionResource(AppResources.Dimens.OVERLAY_BOTTOM_PADDING)),
                        )
                    }
                }
            }
        }
    }
}

/**
 * Each call builds its own unused ImageAnalysis, because the parameter is required.
 */
@Preview
@Composable
private fun EVehicleScanQrContentPreview() {
    // Shows the denied-permission case with the torch off, no error and Normal status.
    ScanQrCodeContent(
        isCameraPermissionDenied = true,
        onTorchClick = { },
        onOpenSettingsClicked = { },
        errorText = "",
        onCameraBind = { },
        imageAnalyzer = ImageAnalysis.Builder().build(),
        onClose = { },
        showEnterCodeModal = { },
        isTorchOn = false,
        overlayStatus = QrCodeScanState.Normal,
    )
    // Shows the granted-permission case with the torch on, so the primary torch button and the
    // status overlay both appear.
    ScanQrCodeContent(
        isCameraPermissionDenied = false,
        onTorchClick = { },
        onOpenSettingsClicked = { },
        errorText = "",
        onCameraBind = { },
        imageAnalyzer = ImageAnalysis.Builder().build(),
        onClose = { },
        showEnterCodeModal = { },
        isTorchOn = true,
        overlayStatus = QrCodeScanState.Normal,
    )
}
