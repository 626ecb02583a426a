/*
 * Draws a centered status indicator for a QR-code scan state: nothing for Normal, an accent-tinted
 * success icon for Success, and a row of three accent dots for FetchingData.
 * CameraStatusOverlayItem chooses the indicator, the private helpers draw it, and the preview
 * stacks all three states.
 */
package no.calvadex.app.feature.fentetix.evehicle.qrcode.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource

import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme

import androidx.compose.ui.tooling.preview.Preview

@Composable
fun CameraStatusOverlayItem(
    status: QrCodeScanState,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Each of the three states shown has its own branch; Normal adds no children, so only an
        // empty full-width row remains.
        when (status) {
            QrCodeScanState.Normal -> {}

            QrCodeScanState.Success -> {
                SuccessOverlay()
            }

            QrCodeScanState.FetchingData -> {
                FetchingDataOverlay()
            }
        }
    }
}

@Composable
private fun FetchingDataOverlay() {
    // The gap between dots equals the dot diameter, so three dots span five diameters in total.
    Row(
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.status_circle_size)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Circle()
        Circle()
        Circle()
    }
}

@Composable
private fun SuccessOverlay() {
    // A null contentDescription makes accessibility services skip the icon.
    Icon(
        painter = painterResource(R.drawable.ic_success),
        contentDescription = null,
        tint = TetTheme.colors.content.accent,
    )
}

@Composable
private fun Circle(color: Color = TetTheme.colors.content.accent) {
    Canvas(
        modifier = Modifier
            .size(dimensionResource(R.dimen.status_circle_size)),
        onDraw = {
            drawCircle(color)
        },
    )
}

@Preview
@Composable
private fun DefaultPreview() {
    // The states are spaced one dot diameter apart so that each one shows on its own.
    Column(
        verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.status_circle_size)),
        horizontalAlignment = Alignment.Start,
    ) {
        CameraStatusOverlayItem(QrCodeScanState.FetchingData)
        CameraStatusOverlayItem(QrCodeScanState.Success)
        CameraStatusOverlayItem(QrCodeScanState.Normal)
    }
}
