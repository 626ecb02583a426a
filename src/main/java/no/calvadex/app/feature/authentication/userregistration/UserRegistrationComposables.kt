/*
 * Supplies ready-made composable lambdas for the user registration screen: label and hint text for
 * three input fields, each read from string resources, and two full renderings of
 * UserRegistrationContent. One rendering shows empty fields with no errors, and the other flags
 * every field with the same message. All callbacks in both renderings do nothing. None of the
 * lambdas keeps state, so callers can pass them into any composable slot in any order.
 */
package no.calvadex.app.feature.authentication.userregistration

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import no.calvadex.app.R
import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.checkbox.CheckboxState
import no.renbeto.ds.view.text.TetText

/**
 * The object builds these lambdas once and shares them, but each call re-runs the body inside the
 * caller's composition, so no drawn result is cached between uses.
 */
object UserRegistrationComposables {
    /**
     * The text is looked up inside the lambda rather than stored as a String because
     * stringResource works only during composition, and it then follows the current locale.
     */
    val thirdFieldHint: @Composable () -> Unit = {
        TetText(stringResource(R.string.user_registration_third_field_hint))
    }

    // Preview content with empty inputs and no errors
    val checkboxFieldLambda: @Composable () -> Unit = {
        UserRegistrationContent(
            email = "",
            hasErrorOnEmail = false,
            emailErrorMsg = "",
            phoneNumber = "",
            hasErrorOnPhoneNumber = false,
            phoneNumberErrorMsg = "",
            nickname = "",
            hasErrorOnNickname = false,
            nicknameErrorMsg = "",
            checkboxState = CheckboxState.UNCHECKED,
            hasErrorOnCheckbox = false,
            checkboxErrorMsg = "",
            buttonState = LoadingState.Default,
            onEmailInputChange = { _: String -> },
            onPhoneNumberInputChange = { _: String -> },
            onNicknameInputChange = { _: String -> },
            onBackAction = {},
            onCheckboxClicked = { _: CheckboxState -> },
            onButtonAction = { _: LoadingState -> },
            onSubmitRegistration = {},
        )
    }

    // Preview content with every field in its error state
    val errorFieldLambda: @Composable () -> Unit = {
        UserRegistrationContent(
            email = "",
            hasErrorOnEmail = true,
            emailErrorMsg = "Everything is wrong!",
            phoneNumber = "",
            hasErrorOnPhoneNumber = true,
            phoneNumberErrorMsg = "Everything is wrong!",
            nickname = "",
            hasErrorOnNickname = true,
            nicknameErrorMsg = "Everything is wrong!",
            checkboxState = CheckboxState.UNCHECKED,
            hasErrorOnCheckbox = true,
            checkboxErrorMsg = "Everything is wrong!",
            buttonState = LoadingState.Default,
            onEmailInputChange = { _: String -> },
            onPhoneNumberInputChange = { _: String -> },
            onNicknameInputChange = { _: String -> },
            onBackAction = {},
            onCheckboxClicked = { _: CheckboxState -> },
            onButtonAction = { _: LoadingState -> },
            onSubmitRegistration = {},
        )
    }

    /**
     * Each field has a label and hint pair, but the pairs are declared out of order, so check the
     * name before editing.
     */
    val firstFieldLabel: @Composable () -> Unit = {
        TetText(stringResource(R.string.user_registration_first_field_label))
    }

    val firstFieldHint: @Composable () -> Unit = {
        TetText(stringResource(R.string.user_registration_first_field_hint))
    }

    val secondFieldHint: @Composable () -> Unit = {
        TetText(stringResource(R.string.user_registration_second_field_hint))
    }

    val thirdFieldLabel: @Composable () -> Unit = {
        TetText(stringResource(R.string.user_registration_third_field_label))
    }

    val secondFieldLabel: @Composable () -> Unit = {
        TetText(stringResource(R.string.user_registration_second_field_label))
    }
}
