/*
 * Holds the merge screen's state and its one-off events. The terms checkbox gates the code
 * request, and the request's result drives the button's loading state. When the button's animation
 * ends, a success turns into navigation. sendCode stores the session that onAnimationEnd later
 * reads, so the navigation event needs a successful request first. Events go through a shared flow
 * with no replay, so they reach only the collectors present when they are emitted.
 */
package no.calvadex.app.feature.authentication.merging

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import no.calvadex.app.R
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.feature.authentication.AuthRoute
import no.calvadex.app.feature.authentication.requestotp.RequestOtpUseCase
import no.calvadex.lib.data.authentication.PhoneLoginResult
import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.checkbox.CheckboxState

/**
 * The merge step (written from [MergingScreen]): once the terms are accepted, requests a code for merging the
 * anonymous user into the account of the route's phone number, and goes on to the code when the button's
 * success animation ends.
 */
internal class MergingViewModel(
    savedStateHandle: SavedStateHandle,
    private val requestOtpUseCase: RequestOtpUseCase,
    private val resourceProvider: ResourceProvider,
) : ViewModel() {
    private val phoneNumber = savedStateHandle.toRoute<AuthRoute.Merging>().phoneNumber
    /**
     * Set by a successful request and read when the success animation ends. While it is null, no
     * navigation event is sent.
     */
    private var sessionId: String? = null

    private val mutableEvents = MutableSharedFlow<MergingEvent>()
    val events: SharedFlow<MergingEvent> = mutableEvents

    /**
     * The callbacks use mutableState inside lambdas that run only later, after the property is
     * initialised. Ticking the box also clears any terms error.
     */
    private val mutableState: MutableStateFlow<MergingState> = MutableStateFlow(
        MergingState(
            phoneNumber = phoneNumber,
            onCheckboxChanged = { checkboxState -> mutableState.update { it.copy(checkboxState = checkboxState, agreementsErrorText = "") } },
            buttonStateChanged = ::onAnimationEnd,
            onSendCode = ::sendCode,
            onCancel = { emit(MergingEvent.CancelRegistrationFlow) },
        ),
    )
    val state: StateFlow<MergingState> = mutableState

    private fun sendCode() {
        // Any state other than CHECKED shows the terms error and sends no request.
        if (mutableState.value.checkboxState != CheckboxState.CHECKED) {
            mutableState.update { it.copy(agreementsErrorText = resourceProvider.getString(R.string.termsNotAcceptedError)) }
            return
        }
        // Loading is set before the coroutine starts, so the button shows progress at once.
        mutableState.update { it.copy(state = LoadingState.Loading) }
        viewModelScope.launch {
            // The request runs on the IO dispatcher. Every result other than Success is treated as
            // a failure.
            val result = withContext(Dispatchers.IO) { requestOtpUseCase.initAuthPhoneMerge(phoneNumber) }
            if (result is PhoneLoginResult.Success) {
                sessionId = result.session
                mutableState.update { it.copy(state = LoadingState.Success) }
            } else {
                mutableState.update { it.copy(state = LoadingState.Error) }
                emit(MergingEvent.ShowError(resourceProvider.getString(R.string.error_generic)))
            }
        }
    }

    private fun onAnimationEnd(buttonState: LoadingState) {
        // Every animation end resets the button to Default, whatever the outcome.
        mutableState.update { it.copy(state = LoadingState.Default) }
        val session = sessionId
        // Navigates only when the animation that ended was Success and a session has been stored.
        if (buttonState == LoadingState.Success && session != null) emit(MergingEvent.GoToNextStep(phoneNumber, session))
    }

    private fun emit(event: MergingEvent) {
        // Launched so that non-suspending callbacks can emit. With no replay or buffer, an event
        // that has no collector at that moment is lost.
        viewModelScope.launch { mutableEvents.emit(event) }
    }
}
