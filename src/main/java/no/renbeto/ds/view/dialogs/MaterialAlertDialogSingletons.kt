package no.renbeto.ds.view.dialogs

import androidx.compose.runtime.Composable

internal object MaterialAlertDialogSingletons {

    val contentLambda = @Composable {
        // Every callback is empty, so both buttons and dismiss requests do nothing.
        ShowAlertDialog(
            title = "Title",
            message = "Description",
            confirmText = "Confirm",
            onConfirmClicked = {},
            dismissText = "Cancel",
            onDismissButtonClicked = {},
            onDismissRequest = {},
        )
    }
}
