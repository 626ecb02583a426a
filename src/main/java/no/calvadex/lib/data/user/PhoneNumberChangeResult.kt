/*
 * Sealed phone number change outcomes: Success, four singleton problems, and an Error with an
 * optional message.
 */
package no.calvadex.lib.data.user

sealed class PhoneNumberChangeResult {
    data object Success : PhoneNumberChangeResult()
    data object InvalidNewPhoneNumberProblem : PhoneNumberChangeResult()
    data object PhoneNumberAlreadyInUseProblem : PhoneNumberChangeResult()
    data object AlreadyInitiatedProblem : PhoneNumberChangeResult()
    data object UnknownProblem : PhoneNumberChangeResult()
    /**
     * Errors with equal messages are equal, being a data class.
     */
    data class Error(val errorMessage: String? = null) : PhoneNumberChangeResult()
}
