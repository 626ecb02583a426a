/*
 * Keeps four stored composable lambdas, and each one renders tetDialogContent with the same fixed
 * title, text, button titles and tet_label drawable. They differ only in whether the call sits
 * inside a Column with top arrangement and start alignment, and in which optional flag is passed:
 * isRenderPreview = true, isDismissible = false, or neither. Because each lambda is a val on an
 * object, every caller gets the same lambda instance.
 */
package no.renbeto.ds.view.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import resources.R

object TetDialogSingletons {

    val tetDialogColumnLambda: @Composable () -> Unit = {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Only this variant passes isRenderPreview = true, and isDismissible keeps its
            // default.
            tetDialogContent(
                dialogTitle = "Tet dialog",
                dialogText = "This is new Tet Dialog",
                primaryButtonTitle = "Ok",
                secondaryButtonTitle = "Cancel",
                tetLabel = R.drawable.tet_label,
                isRenderPreview = true
            )
        }
    }

    /**
     * No Column wraps this call, so the dialog content is placed by whatever layout the caller
     * provides.
     */
    val tetDialogPreviewLambda: @Composable () -> Unit = {
        tetDialogContent(
            dialogTitle = "Tet dialog",
            dialogText = "This is new Tet Dialog",
            primaryButtonTitle = "Ok",
            secondaryButtonTitle = "Cancel",
            tetLabel = R.drawable.tet_label,
            isDismissible = false,
        )
    }

    val tetDialogColumnAltLambda: @Composable () -> Unit = {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // This is the same non-dismissible call as tetDialogPreviewLambda, but it is laid out
            // inside the Column.
            tetDialogContent(
                dialogTitle = "Tet dialog",
                dialogText = "This is new Tet Dialog",
                primaryButtonTitle = "Ok",
                secondaryButtonTitle = "Cancel",
                tetLabel = R.drawable.tet_label,
                isDismissible = false,
            )
        }
    }

    val tetDialogColumnDefaultLambda: @Composable () -> Unit = {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Both optional flags are left out, so isRenderPreview and isDismissible take their
            // defaults.
            tetDialogContent(
                dialogTitle = "Tet dialog",
                dialogText = "This is new Tet Dialog",
                primaryButtonTitle = "Ok",
                secondaryButtonTitle = "Cancel",
                tetLabel = R.drawable.tet_label,
            )
        }
    }
}
