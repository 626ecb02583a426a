/*
 * Draws a stateless name form: first- and last-name fields, each with an optional warning footer,
 * inside a scrolling area, followed by a completion button that stays below it. Every value comes
 * in as a parameter and every edit or action goes out through a callback, so the caller owns the
 * text, the validation errors and the loading state. The keyboard's Done action on the last-name
 * field and the button both call the same completion callback. When the button's loading animation
 * ends, it reports back the state it was drawn with.
 */
package no.calvadex.app.feature.authentication.entername

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentType
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.tooling.preview.Preview
import no.calvadex.app.AppResources
import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.input.OutlinedTextInputEditText
import no.renbeto.ds.view.messages.Footer
import no.renbeto.ds.view.messages.MessageStyles

/**
 * A non-null error string does two things: it puts its field into the error style and shows the
 * text as a warning footer below that field. A null error hides both.
 */
@Composable
internal fun EnterNameContent(
    firstName: String,
    firstNameError: String?,
    lastName: String,
    lastNameError: String?,
    progressButtonState: LoadingState,
    onProgressButtonAnimationEnd: (LoadingState) -> Unit,
    onFirstNameEntered: (String) -> Unit,
    onLastNameEntered: (String) -> Unit,
    onClickComplete: () -> Unit,
) {
    // Navigation-bar and keyboard insets are applied to the outer column, so the button sits above
    // the soft keyboard when it opens rather than underneath it.
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .padding(dimensionResource(AppResources.ResourceIdsF.contentPadding))
                .navigationBarsPadding()
                .imePadding(),
    ) {
        // weight(1f) gives this scrolling column all the height the button leaves free. This keeps
        // the button at the bottom, and the fields scroll when the keyboard shrinks the space.
        Column(
            modifier =
                Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
        ) {
            // ImeAction.Next makes the keyboard move focus onward to the last-name field rather
            // than closing. The onValueChange lambda forwards each new text unchanged.
            OutlinedTextInputEditText(
                value = firstName,
                onValueChange = { onFirstNameEntered(it) },
                modifier = Modifier.padding(top = dimensionResource(AppResources.ResourceIdsF.fieldSpacing)),
                // Lets autofill services offer the stored first name
                textFieldModifier =
                    Modifier.semantics {
                        contentType = ContentType.PersonFirstName
                    },
                label = { Text(text = stringResource(AppResources.StringIds.firstNameLabel)) },
                placeholder = { Text(text = stringResource(AppResources.StringIds.firstNamePlaceholder)) },
                isError = firstNameError != null,
                keyboardOptions =
                    KeyboardOptions(
                        capitalization = KeyboardCapitalization.Words,
                        imeAction = ImeAction.Next,
                    ),
                singleLine = true,
            )
            // The spacer and footer are only composed when an error is present, so the form gains
            // no empty gap when the field is valid.
            firstNameError?.let {
                Spacer(modifier = Modifier.height(dimensionResource(AppResources.ResourceIdsF.messageSpacing)))
                Footer(
                    text = it,
                    type = MessageStyles.MessageVariant.Warning,
                )
            }
            // The last-name field is the form's final input. Its ImeAction.Done is wired to
            // onClickComplete, and that call does not pass through the button's enabled check.
            OutlinedTextInputEditText(
                value = lastName,
                onValueChange = { onLastNameEntered(it) },
                modifier = Modifier.padding(top = dimensionResource(AppResources.ResourceIdsF.contentPadding)),
                // Lets autofill services offer the stored last name
                textFieldModifier =
                    Modifier.semantics {
                        contentType = ContentType.PersonLastName
                    },
                label = { Text(text = stringResource(AppResources.StringIds.lastNameLabel)) },
                placeholder = { Text(text = stringResource(AppResources.StringIds.lastNamePlaceholder)) },
                isError = lastNameError != null,
                keyboardOptions =
                    KeyboardOptions(
                        capitalization = KeyboardCapitalization.Words,
                        imeAction = ImeAction.Done,
                    ),
                keyboardActions = KeyboardActions(onDone = { onClickComplete() }),
                singleLine = true,
            )
            // This follows the same rule as the first-name footer: the spacer and warning appear
            // only for a non-null lastNameError.
            lastNameError?.let {
                Spacer(modifier = Modifier.height(dimensionResource(AppResources.ResourceIdsF.messageSpacing)))
                Footer(
                    text = it,
                    type = MessageStyles.MessageVariant.Warning,
                )
            }
            Spacer(modifier = Modifier.weight(1f))
        }
        // The button is enabled only while progressButtonState is Default, so taps do nothing in
        // any other state. onAnimationEnd passes along the state captured at composition, which
        // lets the caller tell which animation finished.
        PrimaryButton(
            text = stringResource(AppResources.StringIds.enterNameComplete),
            onClick = onClickComplete,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(top = dimensionResource(AppResources.ResourceIdsF.fieldSpacing)),
            enabled = progressButtonState == LoadingState.Default,
            loadingState = progressButtonState,
            onAnimationEnd = { onProgressButtonAnimationEnd(progressButtonState) },
        )
    }
}

/**
 * The preview shows the form filled with sample names, with no errors, the button in its Default
 * state, and callbacks that do nothing.
 */
@Preview
@Composable
private fun EnterNameContentPreview() {
    EnterNameContent(
        firstName = "Ola",
        firstNameError = null,
        lastName = "Tester",
        lastNameError = null,
        progressButtonState = LoadingState.Default,
        onProgressButtonAnimationEnd = { },
        onFirstNameEntered = { },
        onLastNameEntered = { },
        onClickComplete = { },
    )
}
