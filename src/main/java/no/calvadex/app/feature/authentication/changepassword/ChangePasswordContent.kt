/*
 * Renders a change-password form: three password fields in a scrollable area above a primary
 * button that is kept at the bottom of the screen. The function holds no form state of its own.
 * Every value, error text, visibility flag and loading state arrives as a parameter, and each
 * edit, visibility toggle, submit and button animation end is reported back through the callbacks,
 * so the caller must recompose with new values for anything on screen to change. Focus starts in
 * the old password field, the Next actions move it from old to new to repeated, and both the
 * button and the last field's Done action call onComplete.
 */
package no.calvadex.app.feature.authentication.changepassword

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imeNestedScroll
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentType
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import kotlinx.coroutines.job
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.input.OutlinedPasswordEditText
import preview.PreviewMarker

/**
 * The opt-in is needed for imeNestedScroll below, which is an experimental layout API.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ChangePasswordContent(
    newPassword: String,
    newPasswordError: String,
    oldPassword: String,
    oldPasswordError: String,
    progressButtonState: LoadingState,
    repeatedPassword: String,
    repeatedPasswordError: String,
    isNewPasswordVisible: Boolean,
    isOldPasswordVisible: Boolean,
    isRepeatedPasswordVisible: Boolean,
    onOldPasswordEntered: (String) -> Unit,
    onNewPasswordEntered: (String) -> Unit,
    onRepeatedPasswordEntered: (String) -> Unit,
    toggleOldPasswordVisibility: (Boolean) -> Unit,
    toggleNewPasswordVisibility: (Boolean) -> Unit,
    toggleRepeatedPasswordVisibility: (Boolean) -> Unit,
    handleProgressButtonAnimationEnd: (LoadingState) -> Unit,
    onComplete: () -> Unit,
) {
    // remember keeps the same three requesters across recompositions, so the focusRequester
    // modifiers and the requestFocus calls always refer to the same objects; a requester must be
    // attached to a field through focusRequester before requestFocus is called on it.
    val (oldPasswordFocusRequester, newPasswordFocusRequester, repeatedPasswordFocusRequester) =
        remember { FocusRequester.createRefs() }

    // Keyed on Unit, this effect starts once when the screen enters composition and does not
    // restart on recomposition.
    LaunchedEffect(Unit) {
        // Focus the old password field once this effect's job completes
        this.coroutineContext.job.invokeOnCompletion {
            // The completion handler also runs if the job is cancelled because the screen leaves
            // composition before the effect body returns.
            oldPasswordFocusRequester.requestFocus()
        }
    }

    // imePadding shrinks the content by the keyboard's height, so the button stays above the
    // keyboard. imeNestedScroll ties scrolling of this content to the keyboard.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(dimensionResource(R.dimen.screen_padding))
            .imePadding()
            .imeNestedScroll(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // weight(1f) gives this inner column all the height the button does not use, which pins
        // the button to the bottom. verticalScroll lets the fields scroll once imePadding has
        // reduced the available space.
        Column(
            modifier =
                Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
        ) {
            // Each field forwards edits and visibility toggles straight to the caller and shows
            // whatever text and error text it is given back.
            OutlinedPasswordEditText(
                text = oldPassword,
                onValueChange = { onOldPasswordEntered(it) },
                label = stringResource(R.string.old_password_label),
                errorText = oldPasswordError,
                passwordVisible = isOldPasswordVisible,
                onTogglePasswordVisibility = { toggleOldPasswordVisibility(it) },
                modifier =
                    Modifier
                        .padding(top = dimensionResource(R.dimen.field_top_padding))
                        .focusRequester(oldPasswordFocusRequester),
                textModifier =
                    Modifier.semantics(mergeDescendants = false) {
                        // The old field is tagged as an existing password, while the other two are
                        // tagged NewPassword, so autofill can tell the current password apart from
                        // the new ones.
                        contentType = ContentType.Password
                    },
                keyboardActions =
                    KeyboardActions(
                        onNext = { newPasswordFocusRequester.requestFocus() },
                    ),
            )

            // Next on the old field moves focus here, and Next on this field moves focus to the
            // repeated field.
            OutlinedPasswordEditText(
                text = newPassword,
                onValueChange = { onNewPasswordEntered(it) },
                label = stringResource(R.string.new_password_label),
                errorText = newPasswordError,
                passwordVisible = isNewPasswordVisible,
                onTogglePasswordVisibility = { toggleNewPasswordVisibility(it) },
                modifier =
                    Modifier
                        .padding(top = dimensionResource(R.dimen.field_top_padding))
                        .focusRequester(newPasswordFocusRequester),
                textModifier =
                    Modifier.semantics(mergeDescendants = false) {
                        contentType = ContentType.NewPassword
                    },
                keyboardActions =
                    KeyboardActions(
                        onNext = { repeatedPasswordFocusRequester.requestFocus() },
                    ),
            )

            // This is the only field that sets keyboardOptions, with a password keyboard and a
            // Done action instead of Next.
            OutlinedPasswordEditText(
                text = repeatedPassword,
                onValueChange = { onRepeatedPasswordEntered(it) },
                label = stringResource(R.string.repeat_password_label),
                errorText = repeatedPasswordError,
                passwordVisible = isRepeatedPasswordVisible,
                onTogglePasswordVisibility = {
                    toggleRepeatedPasswordVisibility(it)
                },
                modifier =
                    Modifier
                        .padding(top = dimensionResource(R.dimen.field_top_padding))
                        .focusRequester(repeatedPasswordFocusRequester),
                textModifier =
                    Modifier.semantics(mergeDescendants = false) {
                        // The repeated field is tagged NewPassword like the new field, because it
                        // holds the same value.
                        contentType = ContentType.NewPassword
                    },
                keyboardOptions =
                    KeyboardOptions(
                        keyboardType = KeyboardType.Password,
                        imeAction = ImeAction.Done,
                    ),
                keyboardActions =
                    KeyboardActions(
                        onDone = { onComplete() },
                    ),
            )

            Spacer(modifier = Modifier.weight(1f))
        }

        // The click submits through the same onComplete as the Done action, so both paths behave
        // the same. onAnimationEnd passes back the progressButtonState captured in this
        // composition rather than a value supplied by the button.
        PrimaryButton(
            text = stringResource(R.string.change_password_button),
            onClick = onComplete,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(vertical = dimensionResource(R.dimen.screen_padding)),
            loadingState = progressButtonState,
            onAnimationEnd = {
                handleProgressButtonAnimationEnd.invoke(
                    progressButtonState,
                )
            },
        )
    }
}

/**
 * Preview of the empty form with default styling.
 */
@PreviewMarker
@Composable
private fun ChangePasswordScreenContentPreview() {
    // The design system theme wraps the content so the preview uses the same colours and
    // typography as the app.
    TetTheme {
        // All values are empty and every callback is a no-op, so the preview is static. Only the
        // old password is shown in plain text, which lets the preview display both the visible and
        // the hidden field styles.
        ChangePasswordContent(
            newPassword = "",
            newPasswordError = "",
            oldPassword = "",
            oldPasswordError = "",
            isNewPasswordVisible = false,
            isOldPasswordVisible = true,
            isRepeatedPasswordVisible = false,
            progressButtonState = LoadingState.Default,
            repeatedPassword = "",
            repeatedPasswordError = "",
            onOldPasswordEntered = {},
            onNewPasswordEntered = {},
            onRepeatedPasswordEntered = {},
            toggleOldPasswordVisibility = {},
            toggleNewPasswordVisibility = {},
            toggleRepeatedPasswordVisibility = {},
            handleProgressButtonAnimationEnd = {},
            onComplete = {},
        )
    }
}
