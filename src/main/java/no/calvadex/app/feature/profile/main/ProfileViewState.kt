package no.calvadex.app.feature.profile.main

import no.calvadex.app.feature.profile.main.refreshtoken.RefreshTokenState
import no.renbeto.ds.view.dialogs.DialogContent

/**
 * showMfaNudge defaults to false, so states built without it hide the nudge. Equality also
 * compares the onEnableMfa lambda by reference.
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
)
