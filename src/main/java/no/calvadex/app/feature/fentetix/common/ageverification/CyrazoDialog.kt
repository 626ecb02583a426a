/*
 * Renders a DialogContent.Action as a modal dialog card with an optional image, a title, body
 * text, a confirm button and an optional dismiss button. CyrazoDialog builds the card and places
 * the buttons side by side or stacked, as showButtonsHorizontally says. ConfirmButton and
 * DismissButton both pick their style from isDestructiveAction, so the two buttons change style
 * together. Dismissing the window calls onDismissRequest, while the buttons call
 * onClickConfirmButton and onClickDismiss. applySemantics makes the title read as an accessibility
 * heading.
 */
package no.calvadex.app.feature.fentetix.common.ageverification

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
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.FlatButton
import no.renbeto.ds.view.buttons.SecondaryButton
import no.renbeto.ds.view.buttons.DestructiveButton
import no.renbeto.ds.view.dialogs.DialogContent
import no.renbeto.ds.view.text.TetText
import resources.R

/**
 * Dialog showing an action dialog's icon, heading, body and buttons.
 * Non-destructive actions are confirmed with the Cyrazo button.
 */
@Composable
fun CyrazoDialog(dialogState: DialogContent.Action) {
    // The card scrolls vertically, so long body text still leaves the buttons reachable on short
    // screens instead of pushing them out of view.
    Dialog(
        onDismissRequest = dialogState.onDismissRequest,
        content = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = TetTheme.colors.surface.background,
                        shape = RoundedCornerShape(dimensionResource(R.dimen.dialog_corner_radius)),
                    )
                    .verticalScroll(rememberScrollState()),
                contentAlignment = Alignment.Center,
            ) {
                Column(
                    modifier = Modifier.padding(dimensionResource(R.dimen.dialog_padding)),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // With no image, neither the image nor its spacer is emitted, so the title
                    // starts directly at the top padding.
                    dialogState.image?.let {
                        Image(
                            painter = painterResource(it),
                            contentDescription = null,
                            modifier = Modifier.size(120.dp),
                        )
                        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.dialog_spacing)))
                    }

                    // clearAndSetSemantics drops the text's own semantics and sets only those from
                    // applySemantics, so screen readers announce the title once, as a heading.
                    TetText(
                        text = dialogState.title,
                        modifier = Modifier.clearAndSetSemantics { applySemantics(dialogState, this) },
                        style = TetTheme.typography.heading,
                    )
                    TetText(
                        text = dialogState.text,
                        modifier = Modifier.padding(top = dimensionResource(R.dimen.dialog_text_spacing)),
                    )

                    // Horizontal places dismiss left of confirm; vertical places confirm above
                    // dismiss, both full width.
                    if (dialogState.showButtonsHorizontally) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = dimensionResource(R.dimen.dialog_padding)),
                            horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.dialog_spacing)),
                            verticalAlignment = Alignment.Top,
                        ) {
                            DismissButton(dialogState)
                            // weight(1F) gives confirm the row width left after the dismiss
                            // button's own width and the spacing; with no dismiss text, confirm
                            // fills the whole row.
                            ConfirmButton(dialogState, Modifier.weight(1F))
                        }
                    } else {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = dimensionResource(R.dimen.dialog_padding)),
                            verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.dialog_spacing)),
                            horizontalAlignment = Alignment.Start,
                        ) {
                            // Confirm comes first here, the reverse of the row order, so it sits
                            // on top of the stack.
                            ConfirmButton(dialogState, Modifier.fillMaxWidth())
                            DismissButton(dialogState, Modifier.fillMaxWidth())
                        }
                    }
                }
            }
        },
    )
}

/**
 * Chooses the confirm style from isDestructiveAction and passes the current
 * confirmButtonLoadingState value as the button's loading state; both branches use the same text,
 * click handler and modifier.
 */
@Composable
private fun ConfirmButton(
    dialogState: DialogContent.Action,
    modifier: Modifier = Modifier,
) {
    // Each confirm style is paired with a dismiss style. Destructive confirm pairs with
    // FlatButton, and the Cyrazo confirm pairs with SecondaryButton.
    if (dialogState.isDestructiveAction) {
        DestructiveButton(
            text = dialogState.confirmButtonText,
            onClick = dialogState.onClickConfirmButton,
            modifier = modifier,
            loadingType = dialogState.confirmButtonLoadingState.value,
        )
    } else {
        CyrazoButton(
            text = dialogState.confirmButtonText,
            modifier = modifier,
            progressButtonState = dialogState.confirmButtonLoadingState.value,
            onClick = dialogState.onClickConfirmButton,
        )
    }
}

/**
 * Emits nothing when dismissButtonText is null, so the dialog then shows only the confirm button.
 * The style follows the same isDestructiveAction flag as ConfirmButton.
 */
@Composable
private fun DismissButton(
    dialogState: DialogContent.Action,
    modifier: Modifier = Modifier,
) {
    // A null text leaves a single child in the row or column, so spacedBy adds no gap.
    dialogState.dismissButtonText?.let { text ->
        if (dialogState.isDestructiveAction) {
            FlatButton(
                text = text,
                onClick = dialogState.onClickDismiss,
                modifier = modifier,
            )
        } else {
            SecondaryButton(
                text = text,
                onClick = dialogState.onClickDismiss,
                modifier = modifier,
            )
        }
    }
}

/**
 * Runs as the clearAndSetSemantics block with its receiver passed in, so the title text becomes
 * the content description.
 */
private fun applySemantics(
    dialogState: DialogContent.Action,
    receiver: SemanticsPropertyReceiver,
) {
    receiver.contentDescription = dialogState.title
    // Marking the node as a heading lets screen-reader users jump to the dialog title with heading
    // navigation.
    receiver.heading()
}
