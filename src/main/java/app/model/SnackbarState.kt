/*
 * Colour pair for one snackbar: container background and content.
 */
package app.model

import androidx.compose.ui.graphics.Color

data class SnackbarState(
    val background: Color,
    val contentColor: Color
)
