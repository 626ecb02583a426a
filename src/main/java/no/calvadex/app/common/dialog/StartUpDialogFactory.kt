package no.calvadex.app.common.dialog

import no.calvadex.app.R
import no.calvadex.app.common.android.ResourceProvider
import no.renbeto.ds.view.dialogs.DialogContent

/** Builds the dialogs shown when a flow starts, with their texts from the resources. */
class StartUpDialogFactory(private val resourceProvider: ResourceProvider) {
    /** Asks for notifications: confirming consents, dismissing (or closing) declines. */
    fun createLoginPromptDialog(onDismiss: () -> Unit, onConsent: () -> Unit): DialogContent =
        DialogContent.Action(
            title = resourceProvider.getString(R.string.notification_permission_dialog_title),
            text = resourceProvider.getString(R.string.notification_permission_dialog_text),
            confirmButtonText = resourceProvider.getString(R.string.notification_permission_dialog_confirm),
            onClickConfirmButton = onConsent,
            dismissButtonText = resourceProvider.getString(R.string.notification_permission_dialog_dismiss),
            onClickDismiss = onDismiss,
            onDismissRequest = onDismiss,
        )

    /** Asks to turn location on or allow it: confirming goes on to [onConfirm], dismissing closes. */
    fun locationDialog(onConfirm: () -> Unit, onDismiss: () -> Unit): DialogContent =
        DialogContent.Action(
            title = resourceProvider.getString(R.string.location_permission_dialog_title),
            text = resourceProvider.getString(R.string.location_permission_dialog_text),
            confirmButtonText = resourceProvider.getString(R.string.location_permission_dialog_confirm),
            onClickConfirmButton = onConfirm,
            dismissButtonText = resourceProvider.getString(R.string.notification_permission_dialog_dismiss),
            onClickDismiss = onDismiss,
            onDismissRequest = onDismiss,
        )
}
