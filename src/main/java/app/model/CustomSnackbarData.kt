/*
 * Snackbar visuals with the standard Material 3 fields plus an AlertType, which TetSnackbar reads
 * to pick the snackbar colours.
 */
package app.model

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarVisuals

class CustomSnackbarData(
    override val message: String,
    override val actionLabel: String? = null,
    override val duration: SnackbarDuration = SnackbarDuration.Short,
    override val withDismissAction: Boolean = false,
    val type: AlertType
) : SnackbarVisuals
