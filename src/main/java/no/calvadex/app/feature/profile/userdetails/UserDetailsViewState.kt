/*
 * Holds the immutable state for the user-details screen: form text, error and message strings, an
 * optional dialog, and flags for verification, MFA and loading.
 */
package no.calvadex.app.feature.profile.userdetails

import no.renbeto.ds.view.dialogs.DialogContent

/**
 * Every flag defaults to false except isLoading, which starts true; strings start empty.
 */
internal data class UserDetailsViewState(
    val userMessage: String? = null,
    val dialogState: DialogContent? = null,
    val email: String = "",
    val emailInputError: String? = null,
    val firstName: String = "",
    val isEmailChanged: Boolean = false,
    val lastName: String = "",
    val phone: String = "",
    val isPhoneNumberEditable: Boolean = false,
    val isEmailVerified: Boolean = false,
    val isMfaEnabled: Boolean = false,
    val isEnableMfaOnProfileTab: Boolean = false,
    val isLoading: Boolean = true,
)
