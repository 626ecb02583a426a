/*
 * Closed set of registration actions, so a when over them can be exhaustive: three carry no data,
 * while two carry strings.
 */
package no.calvadex.app.feature.authentication.userregistration

internal sealed class UserRegistrationAction {
    data object CancelRegistrationFlow : UserRegistrationAction()

    data object CloseKeyboard : UserRegistrationAction()

    data object GoToNextStep : UserRegistrationAction()

    /**
     * Email and phone number travel together and are not checked here.
     */
    data class VerifyEmail(
        val email: String,
        val phoneNumber: String,
    ) : UserRegistrationAction()

    data class ShowError(
        val errorMessage: String,
    ) : UserRegistrationAction()
}
