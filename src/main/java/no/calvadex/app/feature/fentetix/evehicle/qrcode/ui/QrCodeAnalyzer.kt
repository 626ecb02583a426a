/*
 * Feeds CameraX analysis frames to an ML Kit scanner limited to QR codes and passes the first
 * decoded raw value to onQrCodeScanned. The frame's ImageProxy is closed when it has no image and
 * after the scan succeeds or fails, since CameraX holds back further frames until the current one
 * is closed.
 */
package no.calvadex.app.feature.fentetix.evehicle.qrcode.ui

import androidx.annotation.OptIn
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import timber.log.Timber

internal class QrCodeAnalyzer(
    val onQrCodeScanned: (String) -> Unit,
) : ImageAnalysis.Analyzer {
    private val scannerOptions =
        BarcodeScannerOptions.Builder()
            .setBarcodeFormats(Barcode.FORMAT_QR_CODE)
            .build()

    private val barcodeScanner = BarcodeScanning.getClient(scannerOptions)

    @OptIn(markerClass = [ExperimentalGetImage::class])
    override fun analyze(imageProxy: ImageProxy) {
        val image = imageProxy.image
        if (image == null) {
            imageProxy.close()
            return
        }
        val inputImage =
            InputImage.fromMediaImage(
                image,
                imageProxy.imageInfo.rotationDegrees,
            )
        // Processing is asynchronous, so the frame is closed only inside the listeners; closing it
        // here would release the image while ML Kit still reads it.
        barcodeScanner.process(inputImage)
            .addOnSuccessListener { barcodeList ->
                handleBarcodeResults(imageProxy, this, barcodeList)
            }
            .addOnFailureListener { scanException ->
                logScanFailure(imageProxy, scanException)
            }
    }

    private fun handleBarcodeResults(
        imageProxy: ImageProxy,
        qrCodeAnalyzer: QrCodeAnalyzer,
        barcodeList: List<Barcode>,
    ) {
        // Only the first barcode counts. An empty list or a null rawValue skips the callback, but
        // the frame is still closed.
        barcodeList.firstOrNull()?.rawValue?.let(qrCodeAnalyzer.onQrCodeScanned)
        imageProxy.close()
    }

    private fun logScanFailure(
        imageProxy: ImageProxy,
        scanException: Exception,
    ) {
        Timber.e(scanException)
        imageProxy.close()
    }
}
