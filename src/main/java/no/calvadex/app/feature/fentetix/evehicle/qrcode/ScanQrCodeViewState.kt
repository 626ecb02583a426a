/*
 * Immutable snapshot of the QR scan screen. The view model replaces it through `copy`, and the
 * defaults mean no dialog, no error, torch off.
 */
package no.calvadex.app.feature.fentetix.evehicle.qrcode

import no.calvadex.app.feature.fentetix.evehicle.qrcode.ui.QrCodeScanState
import no.renbeto.ds.view.dialogs.DialogContent

data class ScanQrCodeViewState(
    val dialog: DialogContent? = null,
    val errorText: String = "",
    val isTorchOn: Boolean = false,
    val showEnterCodeModal: Boolean = false,
    val statusOverlay: QrCodeScanState = QrCodeScanState.Normal,
)
