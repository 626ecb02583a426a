/*
 * Holds a composable lambda that shows the location permission info dialog with do-nothing
 * callbacks, so its link, dismiss and button actions have no effect.
 */
package compose.location

import androidx.compose.runtime.Composable

object LocationPermissionDialogSingletons {
    val locationPermissionDialogLambda: @Composable () -> Unit = @Composable {
        LocationPermissionInfoDialog(
            onLinkClicked = ::emptyLinkClickAction,
            onDismissRequest = ::emptyDismissAction,
            onPositiveAction = ::emptyPositiveAction
        )
    }

    private fun emptyLinkClickAction() {}

    private fun emptyDismissAction() {}

    private fun emptyPositiveAction() {}
}
