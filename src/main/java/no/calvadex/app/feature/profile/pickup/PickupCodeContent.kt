/*
 * Renders a stateless pickup-code form: the caller owns the code text, the button's loading state,
 * the hint and the error, and receives callbacks for edits, submission and the end of the button's
 * loading animation. An outer column fills the height and adds padding and keyboard (IME) padding.
 * Inside it, a weighted inner column holds the text field, the optional hint and the optional
 * error, so the pickup button sits at the bottom. Submission comes from either the keyboard Go
 * action or the button, and both clear focus before calling onPickupPressed.
 */
package no.calvadex.app.feature.profile.pickup

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.tooling.preview.Preview
import no.calvadex.app.AppResources
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.input.OutlinedTextInputEditText
import no.renbeto.ds.view.messages.Message
import no.renbeto.ds.view.messages.MessageAction
import no.renbeto.ds.view.messages.MessageType
import no.renbeto.ds.view.text.TetText

/**
 * Form for entering a pickup code, with an optional hint, an optional error message and a pickup button.
 */
@Composable
fun PickupCodeContent(
    onCodeChanged: (String) -> Unit,
    onPickupPressed: () -> Unit,
    onProgressButtonAnimationEnd: () -> Unit,
    code: String,
    progressButtonState: LoadingState,
    modifier: Modifier = Modifier,
    title: String? = null,
    errorMessage: String? = null,
    errorActionClick: (() -> Unit)? = null,
) {
    // Captured here because the semantics block below is not composable, so it cannot call
    // stringResource and reads the string through the context instead.
    val context = LocalContext.current

    Column(
        modifier = modifier
            .fillMaxHeight()
            .padding(dimensionResource(AppResources.Dimens.pickup_code_spacing))
            .imePadding(),
    ) {
        // Read once and shared by the keyboard Go action and the button click.
        val focusManager = LocalFocusManager.current
        // weight(1f) gives this column all height left after the spacer and the button, which
        // keeps the button at the bottom, and above the keyboard because of imePadding.
        Column(
            modifier = Modifier
                .weight(1f),
        ) {
            // A controlled field: it shows code and reports each edit through onCodeChanged.
            // PickupCodeVisualTransformation changes only what is displayed, not the value passed
            // back. Characters capitalization only asks the keyboard for capitals and does not
            // enforce them.
            OutlinedTextInputEditText(
                value = code,
                onValueChange = onCodeChanged,
                label = {
                    Text(
                        text = stringResource(AppResources.StringIds.pickup_code_label),
                        modifier = Modifier.semantics {
                            contentDescription = context.getString(
                                AppResources.StringIds.pickup_code_label_description,
                            )
                        },
                    )
                },
                trailingIcon = {},
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Characters,
                    imeAction = ImeAction.Go,
                ),
                keyboardActions = KeyboardActions(
                    onGo = {
                        focusManager.clearFocus(force = true)
                        onPickupPressed()
                    },
                ),
                visualTransformation = PickupCodeVisualTransformation(),
            )
            Spacer(
                modifier = Modifier.height(dimensionResource(AppResources.Dimens.pickup_code_spacing)),
            )
            // A null title renders no hint at all.
            if (title != null) {
                TetText(
                    text = title,
                    modifier = Modifier.semantics {
                        // A polite live region lets accessibility services announce a changed hint
                        // without interrupting current speech.
                        liveRegion = LiveRegionMode.Polite
                    },
                    style = TetTheme.typography.bodySmall,
                    color = TetTheme.colors.palette.textDefault,
                    iconSpacing = dimensionResource(AppResources.Dimens.pickup_code_spacing),
                    icon = AppResources.Drawables.pickup_code_hint_icon,
                )
            }
            // This spacer is added even when there is no hint, so the gap before the error stays
            // the same.
            Spacer(
                modifier = Modifier.height(dimensionResource(AppResources.Dimens.pickup_code_spacing)),
            )
            if (errorMessage != null) {
                // The Forward action is shown only when errorActionClick is non-null.
                // Int.MAX_VALUE for maxLines keeps long errors from being cut off.
                Message(
                    type = MessageType.DANGER,
                    action = if (errorActionClick != null) MessageAction.Forward else MessageAction.None,
                    text = errorMessage,
                    maxLines = Int.MAX_VALUE,
                    onAction = errorActionClick,
                )
            }
        }
        Spacer(
            modifier = Modifier.height(dimensionResource(AppResources.Dimens.pickup_code_spacing)),
        )
        // Unlike the Go action, this click clears focus without force. The loading animation is
        // driven by progressBarState, and onProgressButtonAnimationEnd tells the caller when it
        // finishes.
        PrimaryButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(AppResources.StringIds.pickup_code_button),
            onClick = {
                focusManager.clearFocus()
                onPickupPressed()
            },
            loadingState = progressButtonState,
            onAnimationEnd = onProgressButtonAnimationEnd,
        )
    }
}

@Preview
@Composable
private fun PickupCodeScreenPreview() {
    TetTheme {
    }
}
