/*
 * Drives the demand-responsive transport onboarding screen. Construction picks the short or long
 * variant from the "onboarding-test" experiment and seeds state with the login status, while the
 * UI renders state and collects eventFlow for one-off navigation. Completing onboarding stores it
 * in preferences, then finishes or requests authentication, and a later successful login sets
 * isLoggedIn and finishes.
 */
package no.calvadex.app.feature.travel.drt.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import no.calvadex.app.common.experiment.ExperimentRepository
import no.calvadex.app.feature.travel.drt.DemandResponsiveTransportAnalytics
import no.calvadex.lib.data.authentication.LoginStateProvider
import no.calvadex.lib.data.user.prefs.UserPrefs

internal class DemandResponsiveTransportOnboardingViewModel(
    private val userPreferences: UserPrefs,
    private val userContext: LoginStateProvider,
    private val drtAnalytics: DemandResponsiveTransportAnalytics,
    experimentClient: ExperimentRepository,
) : ViewModel() {
    private val mutableState: MutableStateFlow<DemandResponsiveTransportOnboardingViewState>

    init {
        // An enabled experiment gives the one-screen short variant, whose more-information action
        // reports through this view model's analytics; otherwise the four-screen long variant is
        // used.
        val onboardingVariant =
            if (experimentClient.getVariant("onboarding-test").isEnabled()) {
                OnboardingVariant.ShortOnboardingVariant(::logMoreInformationClicked)
            } else {
                OnboardingVariant.LongOnboardingVariant
            }
        mutableState =
            MutableStateFlow(
                DemandResponsiveTransportOnboardingViewState(userContext.isAuthenticated(), onboardingVariant),
            )
    }

    /**
     * Declared after the init block because initializers run in textual order, and earlier
     * placement would read mutableState before it is assigned.
     */
    val state: StateFlow<DemandResponsiveTransportOnboardingViewState> = mutableState.asStateFlow()

    /**
     * No replay or buffer is configured, so an action reaches only collectors active when it is
     * emitted.
     */
    private val events = MutableSharedFlow<OnboardingAction>()
    val eventFlow: SharedFlow<OnboardingAction>
        get() = events

    private fun logMoreInformationClicked() {
        drtAnalytics.logReadMoreClicked("onboarding")
    }

    fun logPageChanged(page: Int) {
        drtAnalytics.logOnboardingScreenViewed(page)
    }

    fun logInSuccessful() {
        mutableState.update { currentState ->
            currentState.copy(isLoggedIn = true)
        }
        viewModelScope.launch {
            events.emit(OnboardingAction.OnboardingFinished.INSTANCE)
        }
    }

    fun setDrtOnboardingCompleted() {
        // The preference is written before the login check, so completion is recorded even when
        // the user is sent to authenticate.
        userPreferences.setDrtOnboardingCompleted()

        viewModelScope.launch {
            if (userContext.isAuthenticated()) {
                events.emit(OnboardingAction.OnboardingFinished.INSTANCE)
            } else {
                events.emit(OnboardingAction.OpenAuthenticationActivity.INSTANCE)
            }
        }
    }
}
