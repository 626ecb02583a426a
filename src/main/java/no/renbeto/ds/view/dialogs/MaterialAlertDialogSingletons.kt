/*
 * Holds one reusable composable lambda that shows MaterialAlertDialog filled with fixed sample
 * strings.
 */
package no.renbeto.ds.view.dialogs

import androidx.compose.runtime.Composable

internal object MaterialAlertDialogSingletons {

    val contentLambda = @Composable {
        // All three callbacks are empty, so taps on either button and dismiss requests have no
        // effect.
        MaterialAlertDialog(
            title = "Title",
            text = "Description",
            confirmButtonText = "Confirm",
            onClickConfirmButton = {},
            dismissButtonText = "Cancel",
            onClickDismiss = {},
            onDismissRequest = {},
        )
    }
}
