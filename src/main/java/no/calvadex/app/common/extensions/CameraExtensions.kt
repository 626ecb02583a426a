/*
 * Wraps CameraX's CameraController for torch control and still capture, turning the capture
 * callback into lambdas that receive either a rotated Bitmap or the capture exception.
 */
package no.calvadex.app.common.extensions

import android.graphics.Bitmap
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.view.CameraController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor
import no.calvadex.app.feature.fentetix.common.camera.CameraShutterEffectState

/**
 * A null controller, or one without camera control yet, makes this a silent no-op.
 */
fun CameraController?.setTorchEnabled(enabled: Boolean) {
    this?.cameraControl?.enableTorch(enabled)
}

fun CameraController.takePicture(
    shutterEffectState: CameraShutterEffectState? = null,
    onSuccess: (imageBitmap: Bitmap) -> Unit,
    onFailure: (ImageCaptureException) -> Unit,
) {
    // Callbacks run on the main dispatcher, so callers may update UI state directly.
    takePicture(
        Dispatchers.Main.asExecutor(),
        object : ImageCapture.OnImageCapturedCallback() {
            override fun onCaptureSuccess(imageProxy: ImageProxy) {
                super.onCaptureSuccess(imageProxy)
                // The shutter effect appears only on success, before the bitmap conversion runs.
                shutterEffectState?.show()
                onSuccess(imageProxy.toRotatedBitmap())
            }

            override fun onError(exception: ImageCaptureException) {
                super.onError(exception)
                onFailure(exception)
            }
        },
    )
}
