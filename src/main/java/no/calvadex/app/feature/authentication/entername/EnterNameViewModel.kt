/*
 * Drives the name-editing screen. It seeds its state from the first and last names in the
 * navigation route, exposes that state as a StateFlow, and sends one-off events (close keyboard,
 * error, finish) through a SharedFlow. The state holds references to this model's methods, so the
 * view calls back here for typing, saving and the end of the button animation. Saving validates
 * both names and skips the update when nothing changed. Otherwise it updates the profile on the IO
 * dispatcher while the progress button shows Loading. When the Success animation ends, the button
 * resets and the finish event is sent.
 */
package no.calvadex.app.feature.authentication.entername

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.profile.SavedDataSource
import app.profile.trackNameSaved
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import no.calvadex.app.R
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.feature.profile.main.ProfileRoute
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.user.UserRepository
import no.renbeto.ds.common.extensions.sanitize
import no.renbeto.ds.view.buttons.LoadingState

class EnterNameViewModel(
    savedStateHandle: SavedStateHandle,
    private val analyticsClient: AnalyticsClient,
    private val resourceProvider: ResourceProvider,
    private val userDataSource: UserRepository
) : ViewModel() {
    /**
     * Decoded from the saved state. The initial names are kept so saveName can tell whether the
     * user changed anything.
     */
    private val navArgs = savedStateHandle.toRoute<ProfileRoute.ChangeName>()
    private val initialFirstName = navArgs.firstName
    private val initialLastName = navArgs.lastName

    /**
     * Created with no replay or buffer, so emit suspends until current collectors take the event.
     * If nothing is collecting, the event is dropped.
     */
    private val viewEffectFlow = MutableSharedFlow<EnterNameEvent>()
    private val stateFlow = MutableStateFlow(buildInitialState())

    val viewEffects: SharedFlow<EnterNameEvent>
        get() = viewEffectFlow

    val state: StateFlow<EnterNameViewState>
        get() = stateFlow

    private fun buildInitialState() = EnterNameViewState(
        firstName = initialFirstName,
        lastName = initialLastName,
        onProgressButtonAnimationEnd = ::handleProgressButtonAnimationEnd,
        onFirstNameEntered = ::onFirstNameChanged,
        onLastNameEntered = ::onLastNameChanged,
        onSaveName = ::onSaveClicked
    )

    /**
     * Input is sanitized before it is stored, and editing a field clears that field's error text.
     */
    private fun onFirstNameChanged(firstName: String) {
        setFirstName(firstName.sanitize())
    }

    private fun onLastNameChanged(lastName: String) {
        setLastName(lastName.sanitize())
    }

    private fun onSaveClicked() {
        saveName()
    }

    private fun setFirstName(firstName: String) {
        stateFlow.update { it.copy(firstName = firstName, firstNameInputErrorText = null) }
    }

    private fun setLastName(lastName: String) {
        stateFlow.update { it.copy(lastName = lastName, lastNameInputErrorText = null) }
    }

    private fun saveName() {
        if (!validateNames(
                firstName = stateFlow.value.firstName,
                lastName = stateFlow.value.lastName
            )
        ) return

        sendViewEffect(EnterNameEvent.CloseKeyboard)
        // Nothing changed, so there is nothing to save
        if (stateFlow.value.firstName == initialFirstName && stateFlow.value.lastName == initialLastName) {
            sendViewEffect(EnterNameEvent.FinishFlow(userMessage = null))
            return
        }
        setProgressButtonState(LoadingState.Loading)
        viewModelScope.launch {
            // The names are read from state when the call runs, and null is passed for the two
            // remaining arguments.
            val outcome = withContext(Dispatchers.IO) {
                userDataSource.updateUserProfile(
                    stateFlow.value.firstName,
                    stateFlow.value.lastName,
                    null,
                    null
                )
            }
            // Any outcome other than Outcome.Success counts as failure. sendNameErrorEffect(null)
            // then falls back to the generic error string.
            if (outcome is Outcome.Success) {
                analyticsClient.trackNameSaved(SavedDataSource.Profile)
                // FinishFlow is not sent yet; it waits until handleProgressButtonAnimationEnd sees
                // the Success animation finish.
                setProgressButtonState(LoadingState.Success)
            } else {
                setProgressButtonState(LoadingState.Error)
                sendNameErrorEffect(null)
            }
        }
    }

    private fun sendViewEffect(event: EnterNameEvent) {
        // Each event gets its own coroutine, so callers never suspend while emitting.
        viewModelScope.launch {
            viewEffectFlow.emit(event)
        }
    }

    private fun setProgressButtonState(progressButtonState: LoadingState) {
        stateFlow.update { it.copy(progressButtonState = progressButtonState) }
    }

    private fun sendNameErrorEffect(message: String?) {
        val errorMessage = message
            ?: resourceProvider.getString(R.string.error_saving_name)
        sendViewEffect(EnterNameEvent.ShowError(errorMessage))
    }

    /**
     * Both fields are checked and both error texts are rewritten on every call, so a now-valid
     * field loses any stale error. For example, first "Ann" with an empty last name sets only the
     * last-name error and returns false.
     */
    private fun validateNames(firstName: String, lastName: String): Boolean {
        var firstNameErrorMessage: String? = null
        var lastNameErrorMessage: String? = null
        if (firstName.isEmpty()) {
            firstNameErrorMessage = resourceProvider.getString(R.string.first_name_required)
        }
        if (lastName.isEmpty()) {
            lastNameErrorMessage = resourceProvider.getString(R.string.last_name_required)
        }
        stateFlow.update {
            it.copy(
                firstNameInputErrorText = firstNameErrorMessage,
                lastNameInputErrorText = lastNameErrorMessage
            )
        }
        return firstNameErrorMessage == null && lastNameErrorMessage == null
    }

    /**
     * On Success, the button returns to Default and FinishFlow carries the name-saved message. On
     * Error, only the button resets. Any other state is ignored.
     */
    fun handleProgressButtonAnimationEnd(state: LoadingState) {
        when (state) {
            LoadingState.Success -> viewModelScope.launch {
                setProgressButtonState(LoadingState.Default)
                sendViewEffect(
                    EnterNameEvent.FinishFlow(
                        userMessage = resourceProvider.getString(
                            R.string.name_saved
                        )
                    )
                )
            }
            LoadingState.Error -> setProgressButtonState(LoadingState.Default)
            else -> Unit
        }
    }
}
