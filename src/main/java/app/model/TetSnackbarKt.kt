/*
 * Renders host snackbar data as a Material 3 Snackbar, colouring it by AlertType when the visuals
 * carry one.
 */
package app.model

import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable

@Composable
fun TetSnackbar(snackbarData: SnackbarData) {
    // The safe cast yields null for any visuals that are not CustomSnackbarData.
    val customVisuals = snackbarData.visuals as? CustomSnackbarData
    if (customVisuals != null) {
        val snackbarState = createSnackbarState(customVisuals.type)
        Snackbar(
            snackbarData = snackbarData,
            containerColor = snackbarState.background,
            contentColor = snackbarState.contentColor
        )
    } else {
        // Plain visuals keep Material's default snackbar colours.
        Snackbar(snackbarData = snackbarData)
    }
}
