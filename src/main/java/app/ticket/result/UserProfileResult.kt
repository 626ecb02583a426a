/*
 * Wraps a UserProfile on success, or a message for either a general error or bad user input.
 */
package app.ticket.result

import user.model.UserProfile

sealed class UserProfileResult {
    data class Success(val userProfile: UserProfile) : UserProfileResult()
    data class Error(val error: String) : UserProfileResult()
    data class BadUserInput(val error: String) : UserProfileResult()
}
