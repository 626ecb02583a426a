/*
 * Holds one immutable snapshot of the registration screen: names, email, their error texts,
 * checkbox, optional dialog, animation flag and button loading state, plus callbacks. Only the
 * seven callbacks lack defaults, so every construction must pass them.
 */
package no.calvadex.app.feature.authentication.userregistration

import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.checkbox.CheckboxState
import no.renbeto.ds.view.dialogs.DialogContent

data class UserRegistrationViewState(
    val agreementsErrorText: String = "",
    val checkboxState: CheckboxState = CheckboxState.UNCHECKED,
    val dialogState: DialogContent? = null,
    val email: String = "",
    val emailInputErrorText: String = "",
    val firstName: String = "",
    val firstNameInputErrorText: String = "",
    val generalErrorText: String = "",
    val lastName: String = "",
    val lastNameInputErrorText: String = "",
    val playingAnimation: Boolean = false,
    val progressButtonState: LoadingState = LoadingState.Default,
    val onFirstNameEntered: (String) -> Unit,
    val onLastNameEntered: (String) -> Unit,
    val onEmailEntered: (String) -> Unit,
    val onToggleChecked: (CheckboxState) -> Unit,
    val onAnimationEnd: (LoadingState) -> Unit,
    val onSaveProfile: () -> Unit,
    val onStartupAnimationFinished: () -> Unit,
)
