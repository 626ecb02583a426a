package no.renbeto.ds.view.buttons

import androidx.compose.runtime.Composable

/**
 * Holds the composable lambda showing the destructive button samples.
 */
internal object DestructiveButtonSingletons {
    /**
     * An object val is created once, so every caller gets the same lambda.
     */
    val previewLambda: @Composable () -> Unit = { DestructiveButtonPreviewContent.PreviewContent() }
}
