/*
 * Renders a form for choosing a new password by typing it twice, with a submit button and an
 * optional skip button below it. The composable holds no state of its own: every value arrives as
 * a parameter and every user action leaves through a callback, so the caller owns validation,
 * visibility toggling and submission. Focus starts in the first field and moves to the repeat
 * field on the keyboard's Next action. The Done action on the repeat field calls the same submit
 * callback as the primary button. Two previews render the form with and without the skip button.
 */
package no.calvadex.app.feature.authentication.createpassword

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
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
import androidx.compose.ui.tooling.preview.Preview
import kotlinx.coroutines.job
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.buttons.SecondaryButton
import no.renbeto.ds.view.input.OutlinedPasswordEditText
import no.renbeto.ds.view.text.TetText

@Composable
internal fun CreatePasswordContent(
  instructions: String,
  firstPassword: String,
  firstPasswordError: String,
  isFirstPasswordVisible: Boolean,
  showRepeatHint: Boolean,
  secondPassword: String,
  secondPasswordError: String,
  isSecondPasswordVisible: Boolean,
  isLoading: Boolean,
  progressButtonState: LoadingState,
  onFirstPasswordEntered: (String) -> Unit,
  onSecondPasswordEntered: (String) -> Unit,
  toggleFirstPasswordVisibility: (Boolean) -> Unit,
  toggleSecondPasswordVisibility: (Boolean) -> Unit,
  onProgressButtonAnimationEnd: (LoadingState) -> Unit,
  onCreatePassword: () -> Unit,
  onSkipStep: () -> Unit
) {
  // createRefs is destructured into two requesters, and remember keeps the same instances across
  // recompositions so that the focusRequester modifiers and the requestFocus calls refer to the
  // same objects.
  val (firstPasswordFocusRequester, secondPasswordFocusRequester) = remember { FocusRequester.createRefs() }

  // Keyed on Unit, so this runs once when the form enters composition rather than on every
  // recomposition.
  LaunchedEffect(Unit) {
    // Focus the first field once the effect's job has completed
    coroutineContext.job.invokeOnCompletion {
      firstPasswordFocusRequester.requestFocus()
    }
  }

  // navigationBarsPadding and imePadding shrink the usable height so the buttons stay above the
  // system bar and the on-screen keyboard.
  Column(
    modifier = Modifier
      .fillMaxSize()
      .padding(dimensionResource(R.dimen.U2))
      .navigationBarsPadding()
      .imePadding()
  ) {
    // weight(1f) gives this scrolling area all the height the buttons leave free, which pins the
    // buttons to the bottom and lets the fields scroll when the keyboard takes space.
    Column(
      modifier = Modifier
        .weight(1f)
        .verticalScroll(rememberScrollState())
    ) {
      TetText(
        text = instructions,
        modifier = Modifier.padding(vertical = dimensionResource(R.dimen.V2)),
        color = TetTheme.colors.text.primary,
        style = TetTheme.typography.body
      )
      // The onNext handler moves focus to the repeat field. It fires only when the keyboard offers
      // a Next action, and this call leaves that to OutlinedPasswordEditText's default keyboard
      // options.
      OutlinedPasswordEditText(
        text = firstPassword,
        onValueChange = onFirstPasswordEntered,
        label = stringResource(R.string.g3),
        errorText = firstPasswordError,
        passwordVisible = isFirstPasswordVisible,
        onTogglePasswordVisibility = toggleFirstPasswordVisibility,
        modifier = Modifier
          .padding(top = dimensionResource(R.dimen.S2))
          .semantics {
            // Exposes testTag as a resource id so that UI tests outside Compose can locate the
            // field.
            testTagsAsResourceId = true
            testTag = "passwordField"
          }
          .focusRequester(firstPasswordFocusRequester),
        textModifier = Modifier.semantics {
          // Marks the input for autofill as a new password; both fields carry the same hint.
          contentType = ContentType.NewPassword
        },
        keyboardActions = KeyboardActions(
          onNext = {
            secondPasswordFocusRequester.requestFocus()
          }
        )
      )
      // An empty error string means no error. A non-empty firstPasswordError therefore hides the
      // hint, so the error text and the hint never stack under the first field.
      if (showRepeatHint && firstPasswordError.isEmpty()) {
        TetText(
          text = stringResource(R.string.e3),
          modifier = Modifier.padding(vertical = dimensionResource(R.dimen.V2)),
          color = TetTheme.colors.text.primary,
          style = TetTheme.typography.body
        )
      }
      // The keyboard options are set explicitly here: a password keyboard with a Done action that
      // submits through onCreatePassword.
      OutlinedPasswordEditText(
        text = secondPassword,
        onValueChange = onSecondPasswordEntered,
        label = stringResource(R.string.h3),
        errorText = secondPasswordError,
        passwordVisible = isSecondPasswordVisible,
        onTogglePasswordVisibility = toggleSecondPasswordVisibility,
        modifier = Modifier
          .padding(top = dimensionResource(R.dimen.S2))
          .semantics {
            testTagsAsResourceId = true
            testTag = "repeatPasswordField"
          }
          .focusRequester(secondPasswordFocusRequester),
        textModifier = Modifier.semantics {
          contentType = ContentType.NewPassword
        },
        keyboardOptions = KeyboardOptions(
          keyboardType = KeyboardType.Password,
          imeAction = ImeAction.Done
        ),
        keyboardActions = KeyboardActions(
          onDone = {
            onCreatePassword()
          }
        )
      )
      Spacer(
        modifier = Modifier.weight(1f)
      )
    }
    // The button is enabled only in LoadingState.Default, so taps are ignored while any other
    // loading state is shown.
    PrimaryButton(
      text = stringResource(R.string.tc),
      onClick = onCreatePassword,
      modifier = Modifier
        .fillMaxWidth()
        .padding(
          vertical = dimensionResource(R.dimen.U2)
        ),
      enabled = progressButtonState == LoadingState.Default,
      loadingState = progressButtonState,
      onAnimationEnd = {
        onProgressButtonAnimationEnd(progressButtonState)
      }
    )
    // Show the secondary skip button
    if (isLoading) {
      // Rendered only while isLoading is true. Its enabled state does not depend on
      // progressButtonState.
      SecondaryButton(
        text = stringResource(R.string.Lc),
        onClick = {
          onSkipStep()
        },
        modifier = Modifier
          .fillMaxWidth()
          .padding(
            vertical = dimensionResource(R.dimen.U2)
          )
      )
    }
  }
}

/**
 * Shows the form with isLoading set to true, so the skip button is visible.
 */
@Preview
@Composable
private fun CreatePasswordContentExistingProfilePreview() {
  // The form reads TetTheme colors and typography, so previews must wrap it in TetTheme.
  TetTheme {
    CreatePasswordContent(
      instructions = "Create a password",
      firstPassword = "",
      firstPasswordError = "",
      isFirstPasswordVisible = false,
      showRepeatHint = true,
      secondPassword = "",
      secondPasswordError = "",
      isSecondPasswordVisible = false,
      isLoading = true,
      progressButtonState = LoadingState.Default,
      onFirstPasswordEntered = {},
      onSecondPasswordEntered = {},
      toggleFirstPasswordVisibility = {},
      toggleSecondPasswordVisibility = {},
      onProgressButtonAnimationEnd = {},
      onCreatePassword = {},
      onSkipStep = {}
    )
  }
}

/**
 * Identical to the other preview except that isLoading is false, which hides the skip button.
 */
@Preview
@Composable
private fun CreatePasswordContentNewProfilePreview() {
  TetTheme {
    CreatePasswordContent(
      instructions = "Create a password",
      firstPassword = "",
      firstPasswordError = "",
      isFirstPasswordVisible = false,
      showRepeatHint = true,
      secondPassword = "",
      secondPasswordError = "",
      isSecondPasswordVisible = false,
      isLoading = false,
      progressButtonState = LoadingState.Default,
      onFirstPasswordEntered = {},
      onSecondPasswordEntered = {},
      toggleFirstPasswordVisibility = {},
      toggleSecondPasswordVisibility = {},
      onProgressButtonAnimationEnd = {},
      onCreatePassword = {},
      onSkipStep = {}
    )
  }
}
