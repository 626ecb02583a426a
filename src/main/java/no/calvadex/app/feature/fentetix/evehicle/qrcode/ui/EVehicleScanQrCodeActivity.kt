/*
 * Hosts the QR scan screen inside TetTheme and reports back to the launching screen. A successful
 * scan returns the EVehicleLite with RESULT_OK, while closing just finishes the activity.
 */
package no.calvadex.app.feature.fentetix.evehicle.qrcode.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import no.calvadex.app.BaseActivity
import no.calvadex.lib.data.evehicle.model.EVehicleLite
import no.renbeto.ds.themes.TetTheme

class EVehicleScanQrCodeActivity :
    BaseActivity() {
    companion object {
        /**
         * Key the caller uses to read the scanned vehicle from the result Intent.
         */
        const val EXTRA_EVEHICLE = "eVehicleLite"
    }

    @Composable
    private fun ScanScreenContent() {
        TetTheme {
            ScanScreenBody()
        }
    }

    @Composable
    private fun ScanScreenBody() {
        ScanQrCodeScreen(
            onClose = ::finishActivity,
            onQrCodeSuccess = ::returnScannedVehicle,
        )
    }

    /**
     * No result is set here, so the caller gets the default RESULT_CANCELED.
     */
    private fun finishActivity() {
        finish()
    }

    private fun returnScannedVehicle(vehicle: EVehicleLite) {
        val resultExtras = bundleOf(
            EXTRA_EVEHICLE to vehicle,
        )

        val resultIntent =
            Intent().apply {
                putExtras(resultExtras)
            }

        // The result must be set before finish() so it is delivered with RESULT_OK and the vehicle
        // extra.
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            ScanScreenContent()
        }
    }
}
