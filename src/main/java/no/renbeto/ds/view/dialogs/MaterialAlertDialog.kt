package no.renbeto.ds.view.dialogs

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import no.renbeto.ds.themes.TetTheme

/**
 * Show a material AlertDialog
 *
 *
 * @param title the title for the alert
 * @param text the text for the alert
 * @param confirmButtonText the text for the confirm button
 * @param onClickConfirmButton what to do when the confirm button is clicked
 * @param dismissButtonText the text for the dismiss button
 * @param onClickDismiss what to do when the dismiss button is clicked
 * @param onDismissRequest what to do when we want to dismiss
 */
@Composable
fun MaterialAlertDialog(
    title: String,
    text: String,
    confirmButtonText: String,
    onClickConfirmButton: () -> Unit,
    dismissButtonText: String?,
    onClickDismiss: () -> Unit,
    onDismissRequest: () -> Unit,
) = AlertDialog(
    onDismissRequest = onDismissRequest,
    confirmButton = {
        TextButton(
            onClick = { onClickConfirmButton() }
        ) {
            // Neither button closes the dialog by itself; the callbacks must hide it. Both buttons
            // take their text color from the theme's dialog colors.
            Text(
                text = confirmButtonText,
                color = TetTheme.colors.dialog.buttonTextColor,
            )
        }
    },
    dismissButton = {
        if (dismissButtonText != null) {
            // With a null dismissButtonText no dismiss button is drawn and onClickDismiss is never
            // called, but back presses and taps outside still reach onDismissRequest.
            TextButton(
                onClick = { onClickDismiss() }
            ) {
                Text(
                    text = dismissButtonText,
                    color = TetTheme.colors.dialog.buttonTextColor,
                )
            }
        }
    },
    title = {
        Text(
            text = title,
            modifier = Modifier.semantics {
                // Marks the title as a heading so screen readers announce it as one.
                heading()
            },
            fontWeight = FontWeight.Bold
        )
    },
    text = {
        Text(
            text = text
        )
    },
    containerColor = TetTheme.colors.dialog.containerColor
)

/**
 * Wrapped in TetTheme so the preview resolves TetTheme.colors.
 */
@Preview
@Composable
private fun MaterialAlertDialogPreview() = TetTheme {
    MaterialAlertDialog(
        title = "Slett utstyr?",
        text = "Er du sikker på at du vil slette dette utstyret?",
        confirmButtonText = "Slett utstyr",
        onClickConfirmButton = {},
        dismissButtonText = "Avbryt",
        onClickDismiss = {},
        onDismissRequest = {}
    )
}
