/*
 * Events the change-password screen reacts to: show an error, or finish.
 */
package no.calvadex.app.feature.authentication.changepassword

internal sealed class ChangePasswordEffect {
    data class ShowError(val errorMessage: String) : ChangePasswordEffect()
    data object Finish : ChangePasswordEffect()
}
