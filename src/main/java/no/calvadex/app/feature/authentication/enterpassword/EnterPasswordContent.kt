/*
 * Draws the password-entry screen from a single EnterPasswordViewState. Values flow in from its
 * fields, and user actions go back out through its callbacks: typing, toggling visibility, Done or
 * the primary button, forgot password, and dismissing the message. A weighted, scrollable column
 * holds the password field, an optional label, the forgot-password button and an optional success
 * message. The primary button stays pinned beneath that column. The password field is focused
 * once, after the first launched effect completes. A themed preview renders each state from
 * EnterPasswordPreviewProvider.
 */
package no.calvadex.app.feature.authentication.enterpassword

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imeNestedScroll
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentType
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.PreviewParameter
import kotlinx.coroutines.job
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.ButtonEnums
import no.renbeto.ds.view.buttons.FlatButton
import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.input.OutlinedPasswordEditText
import no.renbeto.ds.view.messages.Message
import no.renbeto.ds.view.messages.MessageAction
import no.renbeto.ds.view.messages.MessageType
import no.renbeto.ds.view.text.TetText
import preview.ThemePreviews

@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun EnterPasswordContent(viewState: EnterPasswordViewState) {
    // createRefs returns a factory whose component functions each build a FocusRequester, so
    // destructuring takes just one; remember keeps that same instance across recompositions, so
    // the modifier and requestFocus refer to one object.
    val (passwordFocusRequester) = remember { FocusRequester.createRefs() }
    // Keyed on Unit, so it runs only when the content first enters composition; by the time its
    // job completes, composition has been applied and the field's focusRequester modifier is
    // attached, which requestFocus needs.
    LaunchedEffect(Unit) {
        // Focus the password field once the effect has run
        coroutineContext.job.invokeOnCompletion { passwordFocusRequester.requestFocus() }
    }

    // imePadding shrinks this column by the keyboard height so the pinned primary button stays
    // above the keyboard, and imeNestedScroll lets scrolling the content show or hide the
    // keyboard.
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .padding(dimensionResource(id = R.dimen.spacing_medium))
                .imePadding()
                .imeNestedScroll(),
    ) {
        // weight(1f) gives this column whatever height the primary button leaves, and
        // verticalScroll lets its content scroll when that space gets smaller, for example while
        // the keyboard is open.
        Column(
            modifier =
                Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
        ) {
            // The field is controlled: it shows viewState.password and reports each edit through
            // onPasswordEntered, so the text changes only when a new state with the new value
            // arrives; the keyboard's Done key calls the same onDone as the primary button.
            OutlinedPasswordEditText(
                text = viewState.password,
                onValueChange = { viewState.onPasswordEntered(it) },
                label = "",
                errorText = viewState.passwordError,
                passwordVisible = viewState.showPassword,
                onTogglePasswordVisibility = { notifyPasswordVisibility(viewState, it) },
                modifier =
                    Modifier
                        .padding(vertical = dimensionResource(id = R.dimen.spacing_medium))
                        .focusRequester(passwordFocusRequester)
                        .semantics {
                            // Exposes the test tag as a resource id so UI Automator style tests
                            // can find the field as "passwordField".
                            testTagsAsResourceId = true
                            testTag = "passwordField"
                        },
                textModifier =
                    Modifier.semantics {
                        // Marks the inner text field as a password for autofill services.
                        contentType = ContentType.Password
                    },
                keyboardOptions =
                    KeyboardOptions(
                        keyboardType = KeyboardType.Password,
                        imeAction = ImeAction.Done,
                    ),
                keyboardActions =
                    KeyboardActions(
                        onDone = {
                            viewState.onDone()
                        },
                    ),
            )
            // A null label skips both the text and its vertical padding.
            viewState.label?.let {
                TetText(
                    text = it,
                    modifier = Modifier.padding(vertical = dimensionResource(id = R.dimen.spacing_small)),
                    style = TetTheme.typography.body,
                    color = TetTheme.colors.text.secondary,
                )
            }
            // The negative x offset shifts the button left by spacing_medium when drawn without
            // changing the space it takes in the column.
            FlatButton(
                text = stringResource(id = R.string.forgot_password),
                onClick = viewState.onForgotPasswordClicked,
                modifier = Modifier.offset(x = -dimensionResource(id = R.dimen.spacing_medium)),
                size = ButtonEnums.ButtonSize.MEDIUM,
            )
            // Shown only while userMessage is non-null, preceded by a large gap; the dismiss
            // action calls onUserMessageActionClicked, and the message disappears once the state
            // sets userMessage back to null.
            viewState.userMessage?.let {
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.spacing_large)))
                Message(
                    text = it,
                    type = MessageType.SUCCESS,
                    iconOverride = R.drawable.ic_success,
                    action = MessageAction.Dismiss,
                    onAction = viewState.onUserMessageActionClicked,
                )
            }
            Spacer(modifier = Modifier.weight(1f))
        }
        // Enabled only while progressButtonState is LoadingState.Default, so presses are ignored
        // during any other loading state; onAnimationEnd reports the state read at this
        // composition back to the view state.
        PrimaryButton(
            text = stringResource(id = R.string.next),
            onClick = viewState.onDone,
            modifier = Modifier.fillMaxWidth(),
            enabled = viewState.progressButtonState == LoadingState.Default,
            onAnimationEnd = { viewState.onProgressButtonAnimationEnd(viewState.progressButtonState) },
            loadingState = viewState.progressButtonState,
        )
    }
}

/**
 * Forwards the visibility value requested by the field unchanged to the view state.
 */
private fun notifyPasswordVisibility(
    viewState: EnterPasswordViewState,
    visible: Boolean,
) {
    viewState.onTogglePasswordVisibility(visible)
}

@ThemePreviews
@Composable
private fun EnterPasswordContentPreview(
    @PreviewParameter(EnterPasswordPreviewProvider::class)
    viewState: EnterPasswordViewState,
) {
    // The theme wrapper is needed because the content reads TetTheme typography and colors.
    TetTheme {
        EnterPasswordContent(viewState = viewState)
    }
}
