/*
 * Turns a DialogContent value into one of three dialog styles. TetDialog checks the variant:
 * Action goes to a custom Dialog with scrolling content and a choice of button layout, Alert goes
 * to a Material3 AlertDialog in theme colors, and MaterialAlert is handed to MaterialAlertDialog.
 * ConfirmButton and DismissButton pick their button styles from the destructive flag. The confirm
 * button reads its loading state from a State object, so changing that State's value later
 * recomposes the button while the dialog stays open. TetDialogOld puts any caller content on the
 * same rounded background.
 */
package no.renbeto.ds.view.dialogs

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import no.renbeto.ds.R
import no.renbeto.ds.common.extensions.onCondition
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.DestructiveButton
import no.renbeto.ds.view.buttons.FlatButton
import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.buttons.SecondaryButton
import no.renbeto.ds.view.text.TetText
import no.renbeto.ds.view.dialogs.DialogContent.Action
import no.renbeto.ds.view.dialogs.DialogContent.Alert
import no.renbeto.ds.view.dialogs.DialogContent.MaterialAlert

/**
 * Takes two dismiss callbacks: onDismiss runs when the dismiss button is tapped, and
 * onRequestDismiss is passed to the Dialog. Callers must supply both, even when they do the same
 * thing.
 */
@Composable
private fun TetActionDialog(
    icon: Int?,
    heading: String,
    body: String,
    destructive: Boolean,
    confirmText: String,
    onClickConfirm: () -> Unit,
    dismissText: String?,
    onDismiss: () -> Unit,
    showHorizontally: Boolean,
    onRequestDismiss: () -> Unit,
    buttonLoadingState: State<LoadingState>
) {
    // The Dialog calls onDismissRequest when the platform asks it to close, not when the dismiss
    // button is tapped.
    Dialog(onDismissRequest = onRequestDismiss) {
        // The scroll modifier comes after the background, so long body text scrolls inside the
        // rounded panel. rememberScrollState keeps the scroll position across recompositions.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = TetTheme.colors.dialog.background,
                    shape = RoundedCornerShape(dimensionResource(R.dimen.dialog_corner_radius))
                )
                .verticalScroll(rememberScrollState())
        ) {
            Column(
                modifier = Modifier.padding(dimensionResource(R.dimen.dialog_padding))
            ) {
                // The icon is a drawable resource id. When it is null, both the image and the
                // spacer after it are left out, so the heading starts right at the top padding.
                if (icon != null) {
                    Image(
                        painter = painterResource(icon),
                        contentDescription = null,
                        modifier = Modifier.size(120.dp)
                    )
                    // This spacing exists only in the icon case.
                    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.dialog_spacing)))
                }
                // clearAndSetSemantics replaces the text's own semantics with the heading as its
                // description, marked as a polite live region. Accessibility services then
                // announce the heading when the dialog appears, without interrupting ongoing
                // speech.
                TetText(
                    modifier = Modifier.clearAndSetSemantics {
                        contentDescription = heading
                        liveRegion = LiveRegionMode.Polite
                    },
                    text = heading,
                    style = TetTheme.typography.heading
                )
                TetText(
                    modifier = Modifier.padding(top = dimensionResource(R.dimen.dialog_text_spacing)),
                    text = body
                )
                // In the horizontal layout the dismiss button comes first and the confirm button
                // takes the remaining width through weight(1f). In the vertical layout the order
                // is reversed and both buttons fill the width.
                if (showHorizontally) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = dimensionResource(R.dimen.dialog_padding)),
                        horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.dialog_spacing))
                    ) {
                        // When dismissText is null this emits nothing, so the weighted confirm
                        // button fills the whole row.
                        DismissButton(
                            text = dismissText,
                            destructive = destructive,
                            onClick = onDismiss
                        )
                        ConfirmButton(
                            destructive = destructive,
                            buttonLoadingState = buttonLoadingState,
                            text = confirmText,
                            onClick = onClickConfirm,
                            modifier = Modifier.weight(1f)
                        )
                    }
                } else {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = dimensionResource(R.dimen.dialog_padding)),
                        verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.dialog_spacing))
                    ) {
                        // Confirm sits above dismiss here, the opposite of the row order.
                        ConfirmButton(
                            destructive = destructive,
                            buttonLoadingState = buttonLoadingState,
                            text = confirmText,
                            onClick = onClickConfirm,
                            modifier = Modifier.fillMaxWidth()
                        )

                        DismissButton(
                            text = dismissText,
                            destructive = destructive,
                            onClick = onDismiss,
                            modifier = Modifier.fillMaxWidth()
                        )
                    }
                }

            }
        }
    }
}

/**
 * A destructive dialog gets DestructiveButton, otherwise PrimaryButton. Both read
 * buttonLoadingState.value here, so a change to that State recomposes this button.
 */
@Composable
private fun ConfirmButton(
    destructive: Boolean,
    buttonLoadingState: State<LoadingState>,
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    if (destructive)
        DestructiveButton(
            text = text,
            onClick = onClick,
            modifier = modifier,
            loadingType = buttonLoadingState.value
        )
    else PrimaryButton(
        text = text,
        onClick = onClick,
        modifier = modifier,
        loadingState = buttonLoadingState.value
    )
}

/**
 * A null text draws no button at all. A destructive dialog pairs a FlatButton with its destructive
 * confirm button, and any other dialog pairs a SecondaryButton with its primary one.
 */
@Composable
private fun DismissButton(
    text: String?,
    destructive: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    text?.let {
        if (destructive)
            FlatButton(
                text = it,
                onClick = onClick,
                modifier = modifier
            )
        else
            SecondaryButton(
                text = it,
                onClick = onClick,
                modifier = modifier
            )
    }
}

/**
 * Preview of the horizontal, non-destructive layout. Because dismissText is null, it shows only
 * the confirm button, stretched across the row.
 */
@Composable
@Preview
private fun TetActionDialogPreview() {
    TetTheme {
        TetActionDialog(heading = "", body = "", icon = null, destructive = false, confirmText = "", onClickConfirm = {}, dismissText = null, onDismiss = {}, showHorizontally = true, onRequestDismiss = {}, buttonLoadingState = mutableStateOf(LoadingState.Default))
    }
}

/**
 * Takes no destructive flag, loading state or layout choice. The Material3 AlertDialog arranges
 * the buttons itself.
 */
@Composable
private fun TetAlertDialog(
    title: String,
    text: String,
    icon: Int?,
    confirmText: String,
    onClickConfirm: () -> Unit,
    dismissText: String?,
    onDismiss: () -> Unit,
    onRequestDismiss: () -> Unit,
) {
    // The dialog container color from the theme, passed to AlertDialog as containerColor below.
    val contentColor = TetTheme.colors.dialog.container
    // Fixed 8 dp corners here, while the action dialog uses the dialog_corner_radius dimension.
    val tetDialogShape = RoundedCornerShape(8.dp)

    // The confirm button is given fillMaxWidth through onCondition with dismissText == null as the
    // condition, which is the case where it is the only button.
    AlertDialog(
        onDismissRequest = onRequestDismiss,
        confirmButton = {
            PrimaryButton(
                text = confirmText,
                onClick = onClickConfirm,
                modifier = Modifier.onCondition(dismissText == null) { fillMaxWidth() }
            )
        },
        dismissButton = {
            dismissText?.let {
                // Shown only when dismissText is non-null. Otherwise the lambda emits nothing and
                // the dismiss slot stays empty.
                SecondaryButton(
                    text = dismissText,
                    onClick = onDismiss
                )
            }

        },
        icon = if (icon != null) {
            // The icon slot gets a composable only when a resource id is present. The Icon has no
            // content description, so it is treated as decoration.
            @Composable {
                Icon(
                    painter = painterResource(id = icon),
                    contentDescription = null
                )
            }
        } else {
            // Passing null rather than an empty lambda means AlertDialog shows no icon.
            null
        },
        title = {
            TetText(
                text = title,
                style = TetTheme.typography.heading,
                isHeading = true,
            )
        },
        text = {
            TetText(
                text = text,
                style = TetTheme.typography.body,
                color = TetTheme.colors.dialog.text,
            )
        },
        shape = tetDialogShape,
        containerColor = contentColor,
    )
}

/**
 * Preview of the destructive style. The confirm button is a DestructiveButton, and no dismiss
 * button appears because dismissText is null.
 */
@Composable
@Preview
private fun TetDestructiveActionDialogPreview() {
    TetTheme {
        TetActionDialog(heading = "", body = "", icon = null, destructive = true, confirmText = "", onClickConfirm = {}, dismissText = null, onDismiss = {}, showHorizontally = true, onRequestDismiss = {}, buttonLoadingState = mutableStateOf(LoadingState.Default))
    }
}

/**
 * Public entry point that picks the dialog from the DialogContent subtype and copies its fields
 * across under the names each private dialog uses.
 */
@Composable
fun TetDialog(
    state : DialogContent
) {
    when (state) {
        is Action -> {
            // confirmButtonLoadingState is passed as the State object, not its current value, so
            // later loading changes reach the confirm button.
            TetActionDialog(
                icon = state.image,
                heading = state.title,
                body = state.text,
                destructive = state.isDestructiveAction,
                confirmText = state.confirmButtonText,
                onClickConfirm = state.onClickConfirmButton,
                dismissText = state.dismissButtonText,
                onDismiss = state.onClickDismiss,
                showHorizontally = state.showButtonsHorizontally,
                onRequestDismiss = state.onDismissRequest,
                buttonLoadingState = state.confirmButtonLoadingState
            )
        }
        is Alert -> {
            // Alert carries an icon but no destructive, loading or layout options.
            TetAlertDialog(
                title = state.title,
                text = state.text,
                icon = state.icon,
                confirmText = state.confirmButtonText,
                onClickConfirm = state.onClickConfirmButton,
                dismissText = state.dismissButtonText,
                onDismiss = state.onClickDismiss,
                onRequestDismiss = state.onDismissRequest
            )
        }
        is MaterialAlert -> {
            // MaterialAlert has no icon. Its texts and three callbacks are passed through
            // unchanged.
            MaterialAlertDialog(
                title = state.title,
                text = state.text,
                confirmButtonText = state.confirmButtonText,
                onClickConfirmButton = state.onClickConfirmButton,
                dismissButtonText = state.dismissButtonText,
                onClickDismiss = state.onClickDismiss,
                onDismissRequest = state.onDismissRequest
            )
        }
    }
}

/**
 * **Dialog**
 *
 * Dialogs are used when you need to bring the users attention to a critical message,
 * request information or confirm an important action which cannot be undone.
 * The idea is to trigger an immediate, confirmative action.
 */
@Composable
fun TetDialogOld(onDismissRequest: () -> Unit, content: @Composable () -> Unit) {
    // Uses the same Dialog and dismiss-request behaviour as the action dialog, but the caller
    // provides the whole content.
    Dialog(onDismissRequest = onDismissRequest) {
        // Same background color and corner radius as the action dialog, but with no scrolling and
        // no padding.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = TetTheme.colors.dialog.background,
                    shape = RoundedCornerShape(dimensionResource(R.dimen.dialog_corner_radius))
                )
        ) {
            // The content is drawn straight inside the Box, so any padding or scrolling must come
            // from the caller.
            content()
        }
    }
}
