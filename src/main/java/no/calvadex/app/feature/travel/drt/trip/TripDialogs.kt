/*
 * Creates dialog content for the trip screen from string and image resources. The info dialog is
 * built once and closes through dismissDialog on every path. The action dialog runs onDismissed
 * and then dismissDialog when it is dismissed, but confirming only calls the given callback. The
 * loading dialog is that action dialog copied with inert callbacks. The retry and cancel dialogs
 * never call dismissDialog themselves.
 */
package no.calvadex.app.feature.travel.drt.trip

import androidx.compose.runtime.mutableStateOf
import no.calvadex.app.AppResources.Dimens
import no.calvadex.app.AppResources.StringIds
import no.calvadex.app.common.android.ResourceProvider
import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.dialogs.DialogContent

class TripDialogs(
    private val resourceProvider: ResourceProvider,
    private val dismissDialog: () -> Unit,
) {
    /**
     * The confirm click, the dismiss click and an outside dismiss request all call the same
     * dismissDialog, so this dialog cannot do anything except close.
     */
    val dialog =
        DialogContent.Action(
            image = Dimens.ic_info_dialog,
            title = resourceProvider.getString(StringIds.drt_info_dialog_title),
            text = resourceProvider.getString(StringIds.drt_info_dialog_description),
            confirmButtonText = resourceProvider.getString(StringIds.dialog_dismiss),
            onClickConfirmButton = dismissDialog,
            onClickDismiss = dismissDialog,
            onDismissRequest = dismissDialog,
        )

    /**
     * On dismissal, the caller's onDismissed runs before dismissDialog. Confirming does not close
     * the dialog here, so closing or replacing it after a confirm is the caller's job.
     */
    fun createActionDialog(
        onClickConfirmButton: () -> Unit,
        onDismissed: () -> Unit,
    ): DialogContent.Action =
        DialogContent.Action(
            title = resourceProvider.getString(StringIds.drt_action_dialog_title),
            text = resourceProvider.getString(StringIds.drt_action_dialog_description),
            confirmButtonText = resourceProvider.getString(StringIds.drt_action_dialog_confirm),
            dismissButtonText = resourceProvider.getString(StringIds.drt_action_dialog_dismiss),
            onClickConfirmButton = onClickConfirmButton,
            onClickDismiss = {
                onDismissed()
                dismissDialog()
            },
            onDismissRequest = {
                onDismissed()
                dismissDialog()
            },
        )

    // The action dialog with a loading confirm button, no dismiss button and no-op callbacks.
    fun createLoadingDialog(): DialogContent.Action =
        createActionDialog(
            onClickConfirmButton = {},
            onDismissed = {},
        ).copy(
            onClickConfirmButton = {},
            dismissButtonText = null,
            onClickDismiss = {},
            onDismissRequest = {},
            confirmButtonLoadingState = mutableStateOf(LoadingState.Loading),
        )

    /**
     * Both the dismiss click and an outside dismiss request go to onClickDismiss, and
     * dismissDialog is never called. The caller's callbacks therefore have to close or replace the
     * dialog.
     */
    fun createRetryDialog(
        onClickConfirmButton: () -> Unit,
        onClickDismiss: () -> Unit,
    ): DialogContent.Action =
        DialogContent.Action(
            image = Dimens.ic_confirm_dialog,
            title = resourceProvider.getString(StringIds.drt_retry_dialog_title),
            text = resourceProvider.getString(StringIds.drt_retry_dialog_description),
            confirmButtonText = resourceProvider.getString(StringIds.dialog_confirm),
            dismissButtonText = resourceProvider.getString(StringIds.dialog_dismiss),
            onClickConfirmButton = onClickConfirmButton,
            onClickDismiss = onClickDismiss,
            onDismissRequest = onClickDismiss,
        )

    /**
     * This has the same structure, image and button labels as createRetryDialog, and only the
     * title and text differ.
     */
    fun createCancelDialog(
        onClickConfirmButton: () -> Unit,
        onClickDismiss: () -> Unit,
    ): DialogContent.Action =
        DialogContent.Action(
            image = Dimens.ic_confirm_dialog,
            title = resourceProvider.getString(StringIds.drt_cancel_dialog_title),
            text = resourceProvider.getString(StringIds.drt_cancel_dialog_description),
            confirmButtonText = resourceProvider.getString(StringIds.dialog_confirm),
            dismissButtonText = resourceProvider.getString(StringIds.dialog_dismiss),
            onClickConfirmButton = onClickConfirmButton,
            onClickDismiss = onClickDismiss,
            onDismissRequest = onClickDismiss,
        )
}
