/*
 * Drives the demand-responsive transport agreement screen through a state flow for the
 * age-confirmation checkbox and a shared flow of one-off actions. The checkbox callback is bound
 * into the initial state, so UI clicks come back here and clear any shown error. acceptAgreement
 * refuses to proceed until age is confirmed and posts an error message instead. Once age is
 * confirmed, it animates the button to loading and calls the repository. On success it logs
 * consent and emits AgreementAccepted.
 */
package no.calvadex.app.feature.travel.drt.agreement

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import no.calvadex.app.R
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.component.composable.AnimatedStateButton2State
import no.calvadex.app.feature.travel.drt.DemandResponsiveTransportAnalytics
import no.calvadex.app.feature.travel.drt.agreement.DemandResponsiveTransportAgreementViewState.AgeConfirmationState
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.user.UserRepository
import no.renbeto.ds.view.buttons.LoadingState

class DemandResponsiveTransportAgreementViewModel(
    private val userDataSource: UserRepository,
    private val drtAnalytics: DemandResponsiveTransportAnalytics,
    private val resourceProvider: ResourceProvider,
) : ViewModel() {
    /**
     * Single source of screen state, created with the click callback already bound so the UI never
     * supplies it.
     */
    private val viewStateFlow = MutableStateFlow(createInitialState())
    private val eventFlow = MutableSharedFlow<AgreementAction>()
    /**
     * Each setAndAwaitState call suspends, so the success animation finishes before consent is
     * logged and the event is emitted.
     */
    val loadingState = AnimatedStateButton2State(LoadingState.Default)

    val events: SharedFlow<AgreementAction> = eventFlow
    val viewState: StateFlow<DemandResponsiveTransportAgreementViewState>
        get() = viewStateFlow.asStateFlow()

    private fun createInitialState(): DemandResponsiveTransportAgreementViewState {
        return DemandResponsiveTransportAgreementViewState(
            AgeConfirmationState(
                onClick = ::onAgeConfirmationClicked,
            ),
        )
    }

    /**
     * Receives the checkbox's current value and stores its inverse, e.g. false in gives
     * ageConfirmed true; every click also clears the error.
     */
    private fun onAgeConfirmationClicked(isConfirmed: Boolean) {
        viewStateFlow.update { state ->
            state.copy(
                ageConfirmationState =
                    state.ageConfirmationState.copy(
                        ageConfirmed = !isConfirmed,
                        errorMessage = null,
                    ),
            )
        }
    }

    fun acceptAgreement(agreementId: String) {
        // Without confirmation no loading animation or repository call happens; only the error
        // text is set.
        if (!viewState.value.ageConfirmationState.ageConfirmed) {
            viewStateFlow.update { state ->
                state.copy(
                    ageConfirmationState =
                        state.ageConfirmationState.copy(
                            errorMessage = resourceProvider.getString(R.string.drt_agreement_age_confirmation_error),
                        ),
                )
            }
            return
        }

        viewModelScope.launch {
            loadingState.setAndAwaitState(LoadingState.Loading)

            when (userDataSource.acceptAgreement(agreementId, null)!!) {
                is Outcome.Success -> {
                    loadingState.setAndAwaitState(LoadingState.Success)
                    logAgreementAccepted()
                    // A MutableSharedFlow with no replay or buffer suspends here until collectors
                    // receive the action, and drops it if none are collecting.
                    eventFlow.emit(AgreementAction.AgreementAccepted.INSTANCE)
                }
                is Outcome.Error -> loadingState.setAndAwaitState(LoadingState.Error)
            }
        }
    }

    fun openTermsOfUse() {
        drtAnalytics.logAgreementViewed()
    }

    fun openPrivacyPolicy() {
        drtAnalytics.logAgreementViewed()
    }

    private fun logAgreementAccepted() {
        drtAnalytics.logConsentGiven()
    }
}
