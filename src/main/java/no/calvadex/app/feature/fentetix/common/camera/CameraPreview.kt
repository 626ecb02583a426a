/*
 * Shows a live back-camera preview with the frame overlay on top and, optionally, a critical
 * message at the top centre. The AndroidView factory builds a PreviewView and asks for the process
 * camera provider asynchronously. When the provider is ready, bindCamera runs on the main thread.
 * It binds a Preview plus the use case held by the CameraType to the composition's lifecycle
 * owner, then hands the resulting Camera to onCameraBind. The update callback does nothing, so a
 * later change to cameraType or onCameraBind does not rebind the camera.
 */
package no.calvadex.app.feature.fentetix.common.camera

import android.content.Context
import android.view.ViewGroup.LayoutParams
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.google.common.util.concurrent.ListenableFuture
import no.calvadex.app.R
import no.renbeto.ds.view.messages.Message
import no.renbeto.ds.view.messages.MessageType
import timber.log.Timber

@Composable
fun CameraPreview(
    cameraType: CameraType,
    modifier: Modifier = Modifier,
    onCameraBind: (Camera) -> Unit,
    message: String? = null
) {
    // Read during composition so the camera binding follows this owner's lifecycle.
    val lifecycleOwner = LocalLifecycleOwner.current

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        AndroidView(
            factory = { context ->
                createPreviewView(
                    lifecycleOwner = lifecycleOwner,
                    cameraType = cameraType,
                    onCameraBind = onCameraBind,
                    context = context
                )
            },
            update = { previewView -> ignorePreview(previewView) }
        )

        CameraOverlay(cameraType = cameraType)

        // Both null and empty text leave the message out entirely.
        if (!message.isNullOrEmpty()) {
            Message(
                text = message,
                modifier = Modifier
                    .padding(dimensionResource(R.dimen.camera_message_padding))
                    .align(Alignment.TopCenter),
                type = MessageType.DANGER_CRITICAL
            )
        }
    }
}

/**
 * Recompositions leave the existing view and camera binding as they are.
 */
private fun ignorePreview(previewView: PreviewView) {
    // no-op
}

private fun createPreviewView(
    lifecycleOwner: LifecycleOwner,
    cameraType: CameraType,
    onCameraBind: (Camera) -> Unit,
    context: Context
): PreviewView {
    val previewView = PreviewView(context).apply {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        // FILL_CENTER fills the whole view and crops whatever overflows, so the preview matches
        // the full-size overlay canvas.
        scaleType = PreviewView.ScaleType.FILL_CENTER
    }
    val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
    // Binding is deferred until the future completes and runs on the main executor, because
    // CameraX use cases are bound on the main thread.
    cameraProviderFuture.addListener(
        { bindCamera(cameraProviderFuture, lifecycleOwner, cameraType, onCameraBind, previewView) },
        ContextCompat.getMainExecutor(context)
    )
    return previewView
}

private fun bindCamera(
    cameraProviderFuture: ListenableFuture<ProcessCameraProvider>,
    lifecycleOwner: LifecycleOwner,
    cameraType: CameraType,
    onCameraBind: (Camera) -> Unit,
    previewView: PreviewView
) {
    // The listener only fires once the future has completed, so get() returns without waiting.
    val cameraProvider = cameraProviderFuture.get()
    val preview = Preview.Builder().build().also {
        it.setSurfaceProvider(previewView.surfaceProvider)
    }
    try {
        // Clears every use case bound through the provider, so only this preview and use case stay
        // active.
        cameraProvider.unbindAll()
        val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
        val camera = cameraProvider.bindToLifecycle(
            lifecycleOwner,
            cameraSelector,
            preview,
            cameraType.useCase
        )
        onCameraBind(camera)
    } catch (e: Exception) {
        Timber.d(e)
    }
}
