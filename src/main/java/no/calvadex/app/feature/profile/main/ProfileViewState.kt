/*
 * Defines the profile screen's immutable state and the helpers that fill it in from a user profile
 * outcome. withProfileData derives login status, contacts and names in a single copy. The read
 * helpers return the stored contacts. The repository extension wraps one profile fetch in a
 * StateFlow, or null when signed out.
 */
package no.calvadex.app.feature.profile.main

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import no.calvadex.app.feature.profile.main.refreshtoken.RefreshTokenState
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.user.UserRepository
import user.model.UserProfile
import no.renbeto.ds.view.dialogs.DialogContent

/**
 * copy reuses the onEnableMfa instance, so a state derived through withProfileData keeps the same
 * callback.
 */
data class ProfileViewState(
    val appVersion: String,
    val isLoading: Boolean,
    val isLoggedIn: Boolean,
    val showNewConceptsButton: Boolean,
    val showNewConceptsButtonNewTag: Boolean,
    val showPickupTicketButton: Boolean,
    val showAccessibility: Boolean,
    val phoneNumber: String?,
    val email: String?,
    val userName: String?,
    val fullName: String?,
    val refreshTokenState: RefreshTokenState,
    val dialogState: DialogContent?,
    val showMfaNudge: Boolean = false,
    val onEnableMfa: () -> Unit,
    val profileLoadState: Outcome<UserProfile>? = null,
)

/** The state showing the profile as loaded: none while signed out, the user's names and contacts once loaded. */
internal fun ProfileViewState.withProfileData(isLoading: Boolean, profileLoadState: Outcome<UserProfile>?): ProfileViewState {
    /**
     * profile is null when no outcome is passed or when getOrNull yields nothing, and then the
     * phone, email and name fields are all cleared.
     */
    val profile = profileLoadState?.getOrNull()
    return copy(
        isLoading = isLoading,
        profileLoadState = profileLoadState,
        isLoggedIn = profileLoadState != null || (isLoading && this.isLoggedIn),
        phoneNumber = profile?.phone,
        email = profile?.email,
        userName = profile?.firstName,
        fullName = listOfNotNull(profile?.firstName, profile?.lastName).joinToString(" ").ifEmpty { null },
    )
}

internal fun ProfileViewState.readPhoneNumber(): String? = phoneNumber

internal fun ProfileViewState.readEmail(): String? = email

/** The signed-in user's profile, from the store or else the backend; null while signed out. */
internal suspend fun UserRepository.profileLoadState(): StateFlow<Outcome<UserProfile>?> =
    MutableStateFlow(if (isLoggedIn()) getProfile(true) else null)
