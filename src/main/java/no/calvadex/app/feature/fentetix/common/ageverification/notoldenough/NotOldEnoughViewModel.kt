/*
 * Shows which vendors a user is too young for. On creation it loads the user's age-restricted
 * agreements tagged "mobility" on the IO dispatcher and maps each one to a name, icon and
 * age-limit text for the state. It then logs an underage analytics event using the route
 * arguments. The back callback stored in the state first posts a snackbar message to the
 * age-verification bus and only then emits a one-shot navigation event.
 */
package no.calvadex.app.feature.fentetix.common.ageverification.notoldenough

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import di.ViewModelDefinition
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import no.calvadex.app.R
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.extensions.getVendorNameRes
import no.calvadex.app.common.extensions.getVendorName
import no.calvadex.app.feature.fentetix.common.ageverification.AgeVerificationEventBus
import no.calvadex.app.feature.fentetix.common.ageverification.logUnderaged
import no.calvadex.app.feature.fentetix.common.agreement.AcceptAgreementDirections
import no.calvadex.app.feature.fentetix.evehicle.main.getVendorName
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.user.UserRepository

@ViewModelDefinition
internal class NotOldEnoughViewModel(
    savedStateHandle: SavedStateHandle,
    private val userRepository: UserRepository,
    private val resourceProvider: ResourceProvider,
    private val analyticsClient: AnalyticsClient,
    private val ageVerificationMessageUseCase: AgeVerificationEventBus,
) : ViewModel() {
    /**
     * The state is built holding the back callback from the start, so the UI calls onNavigateBack
     * through the state rather than on the view model.
     */
    private val mutableState = MutableStateFlow(
        NotOldEnoughViewState(
            onNavigateBack = ::onNavigateBack,
        ),
    )
    /**
     * This has no replay or buffer, so emit suspends until collectors take the event, and an event
     * emitted with no collector is dropped.
     */
    private val mutableEvents = MutableSharedFlow<NotOldEnoughDestination>()
    val state = mutableState.asStateFlow()
    val events = mutableEvents.asSharedFlow()

    /**
     * The type-safe route arguments supply the vendor, minimum age and source used by analytics
     * and by the snackbar text.
     */
    private val navArgs = savedStateHandle.toRoute<AcceptAgreementDirections.NotOldEnough>()

    init {
        viewModelScope.launch(Dispatchers.IO) {
            when (val outcome = userRepository.getAgeRestrictedAgreementsByTag("mobility", false)!!) {
                is Outcome.Success -> {
                    val ageRestrictedAgreementsList = outcome.data
                    // Any agreement with no vendor name or no icon becomes null and is dropped by
                    // filterNotNull. The age text uses the default string when minimumAge is null
                    // or formatting returns null.
                    val vendorList = buildList {
                        ageRestrictedAgreementsList.forEach {
                            add(
                                it.agreement.getVendorName(resourceProvider)?.let { vendorName ->
                                    it.agreement.getVendorNameRes()?.let { vendorIcon ->
                                        VendorNameIconAndAgeLimit(
                                            name = vendorName,
                                            icon = vendorIcon,
                                            ageLimitText = it.agreement.minimumAge?.let { ageLimit ->
                                                resourceProvider.formatString(
                                                    formatResId = R.string.feature_fentetix_age_verification_underage_text,
                                                    ageLimit,
                                                ) ?: resourceProvider.getString(resId = R.string.feature_fentetix_age_verification_underage_default_age_text)
                                            } ?: resourceProvider.getString(resId = R.string.feature_fentetix_age_verification_underage_default_age_text),
                                        )
                                    }
                                },
                            )
                        }
                    }.filterNotNull()
                    mutableState.update {
                        it.copy(
                            vendorList = vendorList,
                        )
                    }
                    // Only the last agreement's userAge is reported. For example, ages [17, 16]
                    // send 16, and an empty list sends null.
                    sendAnalytics(ageRestrictedAgreementsList.map { it.userAge }.lastOrNull())
                }

                is Outcome.Error -> {
                    // On error the vendor list stays empty and no analytics event is sent.
                    mutableState.update { it.copy(errorText = resourceProvider.getString(R.string.general_error_short)) }
                }
            }
        }
    }

    /**
     * The vendor and age limit come from the route and not from the loaded agreements; only the
     * user's age comes from the repository.
     */
    private fun sendAnalytics(userAge: Int?) {
        analyticsClient.logUnderaged(
            vendor = navArgs.vendor,
            ageLimit = navArgs.agreementMinimumAge,
            userAge = userAge,
            ageVerificationUnderagedSource = navArgs.source,
        )
    }

    private fun onNavigateBack() {
        viewModelScope.launch {
            ageVerificationMessageUseCase.emit(
                resourceProvider.formatString(
                    R.string.feature_fentetix_age_verification_underage_snackbar_text,
                    navArgs.vendor.getVendorName(resourceProvider),
                ),
            )
            // This is emitted after the bus message, so the snackbar text is posted before the
            // screen is asked to navigate away.
            emitEvent(NotOldEnoughDestination.NavigateBack.INSTANCE)
        }
    }

    /**
     * This suspends until every subscriber has received the event.
     */
    private suspend fun emitEvent(event: NotOldEnoughDestination) {
        mutableEvents.emit(event)
    }
}
