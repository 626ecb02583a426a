/*
 * Immutable name-entry screen state: both names, their optional error texts, a general error and
 * the button's loading state, plus callbacks the view calls on input, save and animation end.
 */
package no.calvadex.app.feature.authentication.entername

import no.renbeto.ds.view.buttons.LoadingState

/**
 * Only the four callbacks lack defaults, so each must be supplied.
 */
data class EnterNameViewState(
    val firstName: String = "",
    val firstNameInputErrorText: String? = null,
    val generalErrorText: String? = null,
    val lastName: String = "",
    val lastNameInputErrorText: String? = null,
    val progressButtonState: LoadingState = LoadingState.Default,
    val onProgressButtonAnimationEnd: (buttonState: LoadingState) -> Unit,
    val onFirstNameEntered: (firstname: String) -> Unit,
    val onLastNameEntered: (lastname: String) -> Unit,
    val onSaveName: () -> Unit,
)
