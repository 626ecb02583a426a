/*
 * Renders the user registration form: first name, last name and email fields, a terms-of-use
 * checkbox, a contact link and a complete button. The composable holds no state of its own. Every
 * value, error flag and error text comes in as a parameter, and every edit or tap goes out through
 * a callback, so the caller must feed new values back for anything to change on screen. The fields
 * sit in a scrolling column that takes the leftover height, with the button fixed below it. Small
 * semantics helpers tag each field with an autofill content type, and two previews show the normal
 * and error states.
 */
package no.calvadex.app.feature.authentication.userregistration

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentType
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.checkbox.CheckboxState
import no.renbeto.ds.view.input.TextInputEditText
import no.renbeto.ds.view.messages.Footer
import no.renbeto.ds.view.messages.MessageStyles.MessageVariant
import no.renbeto.ds.view.text.TetText
import no.renbeto.ds.view.termsofuse.TermsOfUse
import no.renbeto.ds.view.text.TextWithLink

/**
 * Each input shows exactly the string it is given. A keystroke only reaches the screen once the
 * caller stores it and recomposes with the new value.
 */
@Composable
internal fun UserRegistrationContent(
    firstName: String,
    isFirstNameInputError: Boolean,
    firstNameInputErrorText: String,
    lastName: String,
    isLastNameInputError: Boolean,
    lastNameInputErrorText: String,
    email: String,
    isEmailInputError: Boolean,
    emailInputErrorText: String,
    checkboxState: CheckboxState,
    isAgreementsError: Boolean,
    agreementsErrorText: String,
    buttonState: LoadingState,
    onFirstNameEntered: (String) -> Unit,
    onLastNameEntered: (String) -> Unit,
    onEmailEntered: (String) -> Unit,
    onTermsOfUseClicked: () -> Unit,
    onToggleChecked: (CheckboxState) -> Unit,
    onAnimationEnd: (LoadingState) -> Unit,
    onClickComplete: () -> Unit,
) {
    // Outer column: the scrolling body is stacked above the button, and both share one content
    // padding.
    Column(modifier = Modifier.fillMaxSize().padding(dimensionResource(R.dimen.content_padding))) {
        // weight(1f) is measured after the button, so the body gets all the remaining height. This
        // keeps the button at the bottom even when the fields overflow and scroll.
        Column(
            modifier = Modifier.weight(1f).verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.Start,
        ) {
            // Words capitalization starts each name part in upper case. ImeAction.Next moves
            // keyboard focus on to the last name field.
            TextInputEditText(
                text = firstName,
                onValueChange = { onFirstNameEntered(it) },
                modifier = Modifier.padding(top = dimensionResource(R.dimen.field_spacing)).semantics { applyFirstNameSemantics() },
                header = { TetText(stringResource(R.string.user_registration_first_field_label)) },
                placeholder = { TetText(stringResource(R.string.user_registration_first_field_hint)) },
                isError = isFirstNameInputError,
                keyboardOptions =
                    KeyboardOptions(
                        capitalization = KeyboardCapitalization.Words,
                        imeAction = ImeAction.Next,
                    ),
                singleLine = true,
            )
            // The footer appears only while the flag is true. If the flag is true but the text is
            // empty, an empty warning footer is still drawn.
            if (isFirstNameInputError) {
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.error_message_spacing)))
                Footer(
                    text = firstNameInputErrorText,
                    type = MessageVariant.Warning,
                )
            }

            // The last name field uses the same keyboard setup as first name, so Next moves focus
            // on to the email field.
            TextInputEditText(
                text = lastName,
                onValueChange = { onLastNameEntered(it) },
                modifier = Modifier.padding(top = dimensionResource(R.dimen.content_padding)).semantics { applyLastNameSemantics() },
                header = { TetText(stringResource(R.string.user_registration_second_field_label)) },
                placeholder = { TetText(stringResource(R.string.user_registration_second_field_hint)) },
                isError = isLastNameInputError,
                keyboardOptions =
                    KeyboardOptions(
                        capitalization = KeyboardCapitalization.Words,
                        imeAction = ImeAction.Next,
                    ),
                singleLine = true,
            )
            // This footer is driven by the error text alone, not by isLastNameInputError. A
            // non-empty text shows the warning even when the flag is false, while the flag only
            // sets the field's error styling.
            if (lastNameInputErrorText.isNotEmpty()) {
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.error_message_spacing)))
                Footer(
                    text = lastNameInputErrorText,
                    type = MessageVariant.Warning,
                )
            }

            // The email keyboard type brings up an address layout, and ImeAction.Done marks this
            // as the last field.
            TextInputEditText(
                text = email,
                onValueChange = { onEmailEntered(it) },
                modifier = Modifier.padding(top = dimensionResource(R.dimen.field_spacing)).semantics { applyEmailSemantics() },
                header = { TetText(stringResource(R.string.user_registration_third_field_label)) },
                placeholder = { TetText(stringResource(R.string.user_registration_third_field_hint)) },
                isError = isEmailInputError,
                keyboardOptions =
                    KeyboardOptions(
                        keyboardType = KeyboardType.Email,
                        imeAction = ImeAction.Done,
                    ),
                keyboardActions =
                    KeyboardActions(
                        onDone = { onClickComplete() }, // Forward to the complete button click function
                    ),
                singleLine = true,
            )
            // Same rule as first name: the flag decides visibility, and the text is shown as
            // given.
            if (isEmailInputError) {
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.error_message_spacing)))
                Footer(
                    text = emailInputErrorText,
                    type = MessageVariant.Warning,
                )
            }

            // The label is resolved here in composition because stringResource is composable.
            val termsOfUseLabel = stringResource(R.string.terms_of_use_checkbox_label)
            // A tap reports a CheckboxState through onToggleChecked. The box only changes once the
            // caller passes that state back as checkboxState.
            TermsOfUse(
                text = termsOfUseLabel,
                modifier = Modifier.padding(top = dimensionResource(R.dimen.field_spacing)),
                checkboxState = checkboxState,
                onClick = { onToggleChecked(it) },
            )

            // The agreements warning is separate from the checkbox state. The error preview pairs
            // it with CheckboxState.ERROR, but here only isAgreementsError decides whether it
            // shows.
            if (isAgreementsError) {
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.error_message_spacing)))
                Footer(
                    text = agreementsErrorText,
                    type = MessageVariant.Warning,
                )
            }

            // The URI handler is a composition local, so it is read here. The click lambda then
            // captures it, because it cannot be read from inside the lambda.
            val uriHandler = LocalUriHandler.current
            // contactLabel holds the link URL, not display text. It is passed as url and is also
            // the address the clickable modifier opens.
            val contactLabel = stringResource(R.string.user_registration_link_url)
            // The shown text is prefix + " " + link text. urlText repeats the link text so that
            // part can be marked as the link within the full string.
            TextWithLink(
                modifier =
                    Modifier
                        .padding(top = dimensionResource(R.dimen.field_spacing))
                        .clickable { uriHandler.openUri(contactLabel) },
                text = stringResource(R.string.user_registration_link_prefix) + " " + stringResource(R.string.user_registration_link_text),
                urlText = stringResource(R.string.user_registration_link_text),
                url = contactLabel,
                textStyle = TetTheme.typography.body,
                textAlign = TextAlign.Start,
            )

            // This weighted spacer sits at the end of the scrolling content, after every field and
            // footer.
            Spacer(modifier = Modifier.weight(1f))
        }

        // The button is outside the scroll column, so it stays visible. Its tap calls the same
        // onClickComplete as the keyboard's Done action.
        PrimaryButton(
            modifier = Modifier.fillMaxWidth().padding(top = dimensionResource(R.dimen.field_spacing)),
            loadingState = buttonState,
            text = stringResource(R.string.user_registration_complete_button),
            onAnimationEnd = { onAnimationEnd(buttonState) },
            onClick = onClickComplete,
        )
    }
}

/**
 * Setting contentType lets autofill offer a stored first name for this field.
 */
private fun SemanticsPropertyReceiver.applyFirstNameSemantics() {
    contentType = ContentType.PersonFirstName
}

/**
 * Marks the field for autofill as a last name.
 */
private fun SemanticsPropertyReceiver.applyLastNameSemantics() {
    contentType = ContentType.PersonLastName
}

/**
 * Marks the field for autofill as an email address.
 */
private fun SemanticsPropertyReceiver.applyEmailSemantics() {
    contentType = ContentType.EmailAddress
}

/**
 * Default preview: all error flags are false and all error texts are empty, so no footer is drawn
 * and the checkbox is checked.
 */
@Preview
@Composable
private fun PersonalDetailsScreenPreview() {
    TetTheme {
        UserRegistrationContent(
            firstName = "Lorem",
            isFirstNameInputError = false,
            firstNameInputErrorText = "",
            lastName = "Ipsum",
            isLastNameInputError = false,
            lastNameInputErrorText = "",
            email = "lorem@example.com",
            isEmailInputError = false,
            emailInputErrorText = "",
            checkboxState = CheckboxState.CHECKED,
            isAgreementsError = false,
            agreementsErrorText = "",
            buttonState = LoadingState.Default,
            onFirstNameEntered = {},
            onLastNameEntered = {},
            onEmailEntered = {},
            onTermsOfUseClicked = {},
            onToggleChecked = {},
            onAnimationEnd = {},
            onClickComplete = {},
        )
    }
}

/**
 * Error preview: last name, email and agreements errors are on, each with the text "Lorem", so
 * three warning footers are drawn. First name stays valid.
 */
@Preview
@Composable
private fun PersonalDetailsScreenErrorPreview() {
    TetTheme {
        UserRegistrationContent(
            firstName = "Lorem",
            isFirstNameInputError = false,
            firstNameInputErrorText = "",
            lastName = "Ipsum",
            isLastNameInputError = true,
            lastNameInputErrorText = "Lorem",
            email = "invalid-email",
            isEmailInputError = true,
            emailInputErrorText = "Lorem",
            checkboxState = CheckboxState.ERROR,
            isAgreementsError = true,
            agreementsErrorText = "Lorem",
            buttonState = LoadingState.Default,
            onFirstNameEntered = {},
            onLastNameEntered = {},
            onEmailEntered = {},
            onTermsOfUseClicked = {},
            onToggleChecked = {},
            onAnimationEnd = {},
            onClickComplete = {},
        )
    }
}
