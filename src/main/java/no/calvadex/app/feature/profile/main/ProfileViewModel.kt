/*
 * Drives the profile screen by keeping a ProfileViewState in a StateFlow for the UI and sending
 * one-off ProfileAction effects through a SharedFlow. Construction builds the first state from the
 * login state and the refresh token use case, then loads the profile, mirrors the refresh token
 * flow and watches feature flags for the accessibility entry. Sign-out goes through a dialog
 * stored in dialogState, runs the sign-out use case on the IO dispatcher, and then sends
 * ReturnToStart, reopens a sign-out prompt, or shows a snackbar error. The new-concepts calls read
 * and mark the badge through the badge use case.
 */
package no.calvadex.app.feature.profile.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.compose.runtime.Stable
import errorcode.ApiErrorCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import no.calvadex.app.R
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.android.signout.SignOutUseCase
import no.calvadex.app.common.newbadge.NewFeatureBadgeUseCase
import no.calvadex.app.feature.profile.main.refreshtoken.UpdateRefreshTokenUseCase
import no.calvadex.lib.data.authentication.LoginStateProvider
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.flags.FeatureFlagRepository
import no.calvadex.lib.data.newfeature.NewFeatureType
import no.calvadex.lib.data.user.UserRepository
import no.calvadex.lib.data.user.prefs.UserPrefs
import no.renbeto.ds.view.dialogs.DialogContent

@Stable
internal class ProfileViewModel(
    private val newFeatureUseCase: NewFeatureBadgeUseCase,
    private val resourceProvider: ResourceProvider,
    private val updateRefreshTokenUseCase: UpdateRefreshTokenUseCase,
    private val userContext: LoginStateProvider,
    private val userDataSource: UserRepository,
    private val signOutUseCase: SignOutUseCase,
    private val featureFlagClient: FeatureFlagRepository,
    private val userPreferences: UserPrefs,
) : ViewModel() {

    /**
     * Read-only view of viewEffects. The MutableSharedFlow has no replay and no buffer, so an
     * effect emitted while nothing collects is lost, and with collectors emit suspends until each
     * has taken it.
     */
    internal val viewEffectFlow: SharedFlow<ProfileAction>
        get() = viewEffects
    private val viewEffects = MutableSharedFlow<ProfileAction>()

    internal val uiState: StateFlow<ProfileViewState>
        get() = state
    /**
     * Has no initializer and is assigned in init, so it must be set there before loadProfile or
     * either collector touches it.
     */
    private val state: MutableStateFlow<ProfileViewState>

    init {
        // Built before anything else in init because every later step updates this flow.
        // onEnableMfa only captures onProfileTapped, which reads uiState when the UI invokes it,
        // not here.
        state = MutableStateFlow(
            ProfileViewState(
                appVersion = getVersionText(),
                isLoading = false,
                isLoggedIn = userContext.isAuthenticated(),
                showNewConceptsButton = userContext.isAuthenticated(),
                showNewConceptsButtonNewTag = (false),
                showPickupTicketButton = true,
                showAccessibility = false,
                phoneNumber = "",
                email = null,
                userName = "",
                fullName = "",
                refreshTokenState = updateRefreshTokenUseCase.refreshTokenState.value,
                dialogState = null,
                onEnableMfa = {
                    onProfileTapped()
                },
            ),
        )
        loadProfile()
        // Runs for the lifetime of viewModelScope. The collector started by
        // handleRefreshTokenUpdated writes the same field as well.
        viewModelScope.launch {
            updateRefreshTokenUseCase.refreshTokenStateFlow.collect { refreshTokenState ->
                state.update { it.copy(refreshTokenState = refreshTokenState) }
            }
        }
        // collectLatest cancels the handling of an older flag state when a newer one arrives, so
        // only the latest read reaches showAccessibility.
        viewModelScope.launch {
            val flow = featureFlagClient.observeFlags()
                .distinctUntilChanged()

            // The flag is read again on each new sync state; distinctUntilChanged skips repeated
            // states.
            flow.map { _ ->
                featureFlagClient.isEnabled("enable_accessibility_update")
            }
                .collectLatest { showAccessibilityFeature ->
                    state.update {
                        it.copy(
                            showAccessibility = showAccessibilityFeature,
                        )
                    }
                }
        }
    }

    /**
     * Used as the confirm, dismiss and outside-dismiss callback of both dialogs; clearing
     * dialogState hides the dialog.
     */
    private fun dismissDialog() {
        state.update { it.copy(dialogState = null) }
    }

    /**
     * With an app name string of "App", this returns "App 7.72.2 (18053)".
     */
    private fun getVersionText(): String {
        val appName = resourceProvider.getString(R.string.stringId2131822015)
        val versionName = "7.72.2"
        val versionCode = 18053

        return "$appName $versionName ($versionCode)"
    }

    internal fun loadProfile(forceRefresh: Boolean = true) {
        viewModelScope.launch {
            // Keeps the existing load state so the screen still shows the old data while isLoading
            // is true.
            state.update {
                it.withProfileData(
                    isLoading = true,
                    profileLoadState = it.profileLoadState,
                )
            }

            // Takes only the current value of the repository's load state and does not follow its
            // later changes.
            state.update {
                it.withProfileData(
                    isLoading = false,
                    profileLoadState = userDataSource.profileLoadState().value,
                )
            }
        }
    }

    private fun logOut() {
        viewModelScope.launch {
            // isLoading stays true for the whole sign-out call and is cleared before the result is
            // handled.
            state.update { it.copy(isLoading = true) }

            val signOutResult = withContext(Dispatchers.IO) {
                signOutUseCase.signOut()
            }
            state.update { it.copy(isLoading = false) }

            // Success sends ReturnToStart. An UNAUTHENTICATED error opens a prompt whose confirm
            // calls logOut again, and any other error shows a snackbar.
            when (signOutResult) {
                is Outcome.Success -> sendViewEffect(ProfileAction.ReturnToStart)
                is Outcome.Error -> {
                    if (signOutResult.errorCode == ApiErrorCode.UNAUTHENTICATED) {
                        showSignOutPromptDialog()
                    } else {
                        sendViewEffect(
                            ProfileAction.ShowErrorInSnackbar(
                                resourceProvider.getString(R.string.stringId2131821959),
                            ),
                        )
                    }
                }
            }
        }
    }

    private fun onProfileTapped() {
        // The nudge is marked tapped before the null checks, so that is stored even when no nudge is sent.
        // The effect is sent only when both phone number and email are non-null.
        userPreferences.setTappedMfaNudge()
        val phoneNum = uiState.value.readPhoneNumber() ?: return
        val mail = uiState.value.readEmail() ?: return
        sendViewEffect(ProfileAction.OnClickMfaNudge(phoneNum, mail))
    }

    /**
     * This prompt has a confirm button but no dismiss button; only onDismissRequest closes it
     * without signing out. Confirm launches logOut and then clears the dialog at once, so the
     * dialog closes before sign-out finishes.
     */
    private fun showSignOutPromptDialog() {
        state.update {
            it.copy(
                dialogState = DialogContent.MaterialAlert(
                    title = resourceProvider.getString(R.string.stringId2131821226),
                    text = resourceProvider.getString(R.string.resId570),
                    confirmButtonText = resourceProvider.getString(
                        R.string.signOutConfirmLabel,
                    ),
                    onClickConfirmButton = { logOut(); dismissDialog() },
                    onDismissRequest = ::dismissDialog,
                ),
            )
        }
    }

    /**
     * Holds the collector started by handleRefreshTokenUpdated so that a repeat call cancels it
     * before starting a new one.
     */
    private var refreshTokenJob: Job? = null

    internal fun handleRefreshTokenUpdated() {
        refreshTokenJob?.cancel()
        refreshTokenJob = viewModelScope.launch {
            // The use case is reset first, then its flow is mirrored into uiState until the next
            // call or until viewModelScope is cleared.
            updateRefreshTokenUseCase.resetState()
            updateRefreshTokenUseCase.refreshTokenStateFlow.collect { refreshTokenState ->
                state.update { it.copy(refreshTokenState = refreshTokenState) }
            }
        }
    }

    internal fun onHandleNewConceptsVisibility() {
        viewModelScope.launch {
            // Marks the badge shown only when it is visible at this moment. uiState is not
            // changed, so the new tag updates only through updateNewConceptsBadge.
            val isNewConceptsBadgeVisible = newFeatureUseCase.shouldShowNewBadge(NewFeatureType.NewConcepts)
            if (isNewConceptsBadgeVisible) {
                newFeatureUseCase.markAsShown(NewFeatureType.NewConcepts)
            }
        }
    }

    /** Reads whether the new-concepts item shows its new tag, after marking the tag shown when [markShown]. */
    internal fun updateNewConceptsBadge(markShown: Boolean) {
        viewModelScope.launch {
            if (markShown) newFeatureUseCase.markAsShown(NewFeatureType.NewConcepts)
            // Read after the optional mark, so with markShown true the result already reflects
            // that mark.
            val showTag = newFeatureUseCase.shouldShowNewBadge(NewFeatureType.NewConcepts)
            state.update { it.copy(showNewConceptsButtonNewTag = showTag) }
        }
    }

    /**
     * Unlike the sign-out prompt, this dialog also has a cancel button, wired to dismissDialog
     * through onClickDismiss.
     */
    internal fun showSignOutConfirmDialog() =
        state.update {
            it.copy(
                dialogState = DialogContent.MaterialAlert(
                    title = resourceProvider.getString(R.string.stringId2131821957),
                    text = resourceProvider.getString(R.string.stringId2131821958),
                    confirmButtonText = resourceProvider.getString(R.string.stringId2131821957),
                    dismissButtonText = resourceProvider.getString(R.string.cancelLabel),
                    onClickConfirmButton = {
                        logOut()
                        dismissDialog()
                    },
                    onClickDismiss = ::dismissDialog,
                    onDismissRequest = ::dismissDialog,
                ),
            )
        }

    internal fun sendViewEffect(viewEffect: ProfileAction) {
        // Launched so that callers, including dialog and lambda callbacks, need not suspend while
        // emit waits for collectors.
        viewModelScope.launch {
            viewEffects.emit(viewEffect)
        }
    }
}
