/*
 * Lists user-details actions: opening change screens, showing an error, or enabling MFA with a
 * phone number and email.
 */
package no.calvadex.app.feature.profile.userdetails

/**
 * Sealed, so a when expression over these actions can be exhaustive without an else branch.
 */
sealed class UserDetailsAction {
    data object OpenChangeName : UserDetailsAction()

    data object OpenChangeEmail : UserDetailsAction()

    data object OpenChangePassword : UserDetailsAction()

    data object OpenChangePhoneNr : UserDetailsAction()

    data object OpenChangePhoneMfaRequiredMessage : UserDetailsAction()

    data class OpenEnterPassword(val phoneNumber: String) : UserDetailsAction()

    data class ShowError(val errorMessage: String) : UserDetailsAction()

    data class EnableMfa(val phoneNumber: String, val email: String) : UserDetailsAction()
}
