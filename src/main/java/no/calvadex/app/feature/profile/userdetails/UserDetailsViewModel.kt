/*
 * Drives a user details screen by exposing a screen state flow and a one-shot effect flow. On
 * creation it starts collecting the repository's profile flow. Each successful profile is merged
 * into the state together with a separately fetched email verification status, while idle, error
 * and partial results become error effects. The initial state carries a message from the
 * navigation route, which is cleared after a delay, on dismiss, or whenever an effect is sent. The
 * click handlers and onContactChosen only emit effects, and onRefresh restarts the profile
 * collection and fetches the verification status again.
 */
package no.calvadex.app.feature.profile.userdetails

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import no.calvadex.app.AppResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.extensions.withDelay
import no.calvadex.app.feature.authentication.isMfaOnProfileTabEnabled
import no.calvadex.app.feature.profile.main.ProfileRoute
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.common.Resource
import no.calvadex.lib.data.flags.FeatureFlagRepository
import no.calvadex.lib.data.user.UserRepository
import timber.log.Timber
import user.model.UserProfile
import user.model.VerificationStatus

class UserDetailsViewModel(
    savedStateHandle: SavedStateHandle,
    private val featureFlagClient: FeatureFlagRepository,
    private val resourceProvider: ResourceProvider,
    private val userDataSource: UserRepository,
) : ViewModel() {
    /**
     * Holds the most recent profile from a Success result and is overwritten on each one.
     */
    private var userProfile: UserProfile? = null
    /**
     * Lets loadProfile cancel the running collector before starting another, so a refresh does not
     * leave two collectors both writing to the state.
     */
    private var profileJob: Job? = null

    private val navArgs = savedStateHandle.toRoute<ProfileRoute.UserDetails>()
    /**
     * Seeds the initial state's userMessage, and null means no message is shown.
     */
    private val userId: String? = navArgs.userMessage

    private val _uiState = MutableStateFlow(createInitialState())
    internal val uiState: StateFlow<UserDetailsViewState>
        get() = _uiState

    /**
     * With replay = 0 and no buffer, an effect emitted while nothing is collecting is dropped, not
     * delivered later.
     */
    private val _viewEffects = MutableSharedFlow<UserDetailsAction>(replay = 0)
    val viewEffects: SharedFlow<UserDetailsAction>
        get() = _viewEffects

    init {
        loadProfile()
        // Runs after loadProfile has launched, and it copies the state so profile fields already
        // written are kept.
        _uiState.update { it.copy(isEnableMfaOnProfileTab = featureFlagClient.isMfaOnProfileTabEnabled()) }
    }

    private fun updateProfile(
        profile: UserProfile,
        isEmailVerified: Boolean = false,
    ) {
        // Null names, phone or email become empty strings, and isEmailVerified is false when the
        // caller omits it.
        _uiState.update { state ->
            state.copy(
                firstName = profile.firstName ?: "",
                phone = profile.phone ?: "",
                lastName = profile.lastName ?: "",
                email = profile.email ?: "",
                isEmailVerified = isEmailVerified,
                isMfaEnabled = profile.mfa,
                isLoading = false,
            )
        }
    }

    private fun sendViewEffect(action: UserDetailsAction) {
        viewModelScope.launch {
            // Clearing userMessage first makes any visible message disappear as soon as an effect
            // is raised.
            _uiState.update {
                it.copy(userMessage = null)
            }
            _viewEffects.emit(action)
        }
    }

    private fun loadProfile() {
        profileJob?.cancel()
        profileJob = viewModelScope.launch {
            // This collect runs until viewModelScope is cleared. Every call to loadProfile replaces
            // the earlier collector with a new one.
            userDataSource.getProfileFlow().collect { profileState ->
                when (profileState) {
                    is Resource.Success -> {
                        userProfile = profileState.data
                        // isEmailVerified suspends inside the collector, so the next profile
                        // emission waits until the verification call returns.
                        updateProfile(profileState.data, isEmailVerified())
                    }
                    is Resource.Idle -> {
                        Timber.e("Profile information returned null")
                        sendViewEffect(
                            UserDetailsAction.ShowError(
                                resourceProvider.getString(
                                    AppResources.StringIds.profile_load_error,
                                ),
                            ),
                        )
                    }
                    is Resource.Error<*> -> {
                        // A null errorMessage falls back to the generic load error string, and the
                        // Partial branch below does the same.
                        sendViewEffect(
                            UserDetailsAction.ShowError(
                                profileState.errorMessage ?: resourceProvider.getString(
                                    AppResources.StringIds.profile_load_error,
                                ),
                            ),
                        )
                    }
                    is Resource.Partial -> {
                        sendViewEffect(
                            UserDetailsAction.ShowError(
                                profileState.errorMessage ?: resourceProvider.getString(
                                    AppResources.StringIds.profile_load_error,
                                ),
                            ),
                        )
                    }
                    else -> {}
                }
            }
        }
    }

    private fun createInitialState(): UserDetailsViewState {
        return UserDetailsViewState(
            userMessage = userId,
        ).also {
            // Clears the initial value again after nine seconds
            withDelay(
                delayMillis = 9000,
            ) {
                // Uses copy inside update, so only userMessage is reset and fields loaded in the
                // meantime survive.
                _uiState.update { it.copy(userMessage = null) }
            }
        }
    }

    private suspend fun isEmailVerified(): Boolean {
        // An Error outcome counts as unverified, and a Success is true only when the status equals
        // VERIFIED.
        return when (val customerInfoResult = userDataSource.getCustomerInfo()!!) {
            is Outcome.Error -> false
            is Outcome.Success ->
                customerInfoResult.data ==
                    VerificationStatus.VERIFIED
        }
    }

    fun onPhoneEditClick() {
        sendViewEffect(UserDetailsAction.OpenChangeEmail)
    }

    fun onEmailEditClick() {
        sendViewEffect(UserDetailsAction.OpenChangeName)
    }

    fun onAddressClick() {
        sendViewEffect(UserDetailsAction.OpenChangePassword)
    }

    fun onVerifyClick() {
        // Reads the current state snapshot, so the result depends on the last profile applied by
        // updateProfile.
        if (uiState.value.isMfaEnabled) {
            sendViewEffect(UserDetailsAction.OpenChangePhoneNr)
        } else {
            sendViewEffect(UserDetailsAction.OpenChangePhoneMfaRequiredMessage)
        }
    }

    fun onDismissError() {
        _uiState.update { it.copy(userMessage = null) }
    }

    fun onContactChosen(
        hasRegisteredEmail: Boolean,
        phoneNumber: String,
        email: String,
    ) {
        // With a registered email only the phone number is passed on, otherwise both phone number
        // and email go into EnableMfa.
        sendViewEffect(
            if (hasRegisteredEmail) {
                UserDetailsAction.OpenEnterPassword(phoneNumber)
            } else {
                UserDetailsAction.EnableMfa(phoneNumber, email)
            },
        )
    }

    fun onRefresh(refresh: Boolean) {
        // A false value does nothing.
        if (!refresh) return
        loadProfile()
        // Runs apart from the collector's own verification fetch, so whichever of the two finishes
        // last sets isEmailVerified.
        viewModelScope.launch {
            val verified = isEmailVerified()
            _uiState.update { it.copy(isEmailVerified = verified) }
        }
    }
}
