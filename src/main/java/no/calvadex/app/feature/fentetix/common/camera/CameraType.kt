/*
 * Pairs each camera mode with its CameraX use case, an ImageCapture or an ImageAnalysis, exposed
 * through useCase so CameraPreview can bind it next to the preview.
 */
package no.calvadex.app.feature.fentetix.common.camera

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.UseCase

sealed class CameraType {
    data class CaptureImage(
        val cameraFeature: ImageCapture
    ): CameraType() {
        override val useCase: ImageCapture
            get() = cameraFeature
    }

    data class QrScanner(
        val cameraFeature: ImageAnalysis
    ): CameraType() {
        override val useCase: ImageAnalysis
            get() = cameraFeature
    }

    abstract val useCase: UseCase
}
