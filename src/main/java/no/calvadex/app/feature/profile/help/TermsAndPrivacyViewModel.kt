package no.calvadex.app.feature.profile.help

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import monitoring.datadog.AppLogger
import monitoring.datadog.LogLevel
import no.calvadex.app.AppResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.feature.profile.terms.TermsRoute
import no.calvadex.lib.data.authentication.LoginStateProvider
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.flags.FeatureFlagRepository
import no.calvadex.lib.data.ticketV2.isAlroTixEnabled
import no.calvadex.lib.data.user.UserRepository
import no.calvadex.lib.data.user.model.Agreement
import app.fentetix.isAgeVerificationEnabled
import androidx.compose.runtime.Stable
import timber.log.Timber

/**
 * ViewModel for the Terms and Privacy screen.
 *
 * This ViewModel retrieves the user's agreements
 * and maps the supported ones to viewable entries.
 *
 * @param savedStateHandle [SavedStateHandle] to retrieve navigation arguments
 * @param userContext [LoginStateProvider] to check whether the user is logged in
 * @param featureFlagClient [FeatureFlagRepository] to access feature flags
 * @param resourceProvider [ResourceProvider] to access string resources
 * @param userDataSource [UserRepository] to retrieve agreements
 * @param appLogger [AppLogger] for error logging
 *
 * @see TermsAndPrivacyViewState
 */
@Stable
class TermsAndPrivacyViewModel(
    savedStateHandle: SavedStateHandle,
    userContext: LoginStateProvider,
    featureFlagClient: FeatureFlagRepository,
    private val resourceProvider: ResourceProvider,
    private val userDataSource: UserRepository,
    private val appLogger: AppLogger,
) : ViewModel() {
    /**
     * Login state and flags are read once at construction; later changes don't reach this state.
     */
    private val _state = MutableStateFlow(
        TermsAndPrivacyViewState(
            showProfilePrivacyButton = userContext.isAuthenticated,
            showAlroTixAgreement = featureFlagClient.isAlroTixEnabled,
            showAgeVerificationButton = featureFlagClient.isAgeVerificationEnabled(),
        ),
    )

    val state: StateFlow<TermsAndPrivacyViewState>
        get() = _state

    private val isComingFromConfirmation = savedStateHandle.toRoute<TermsRoute.TermsPrivacy>().isComingFromConfirmation

    init {
        // When returning from confirmation no fetch runs, so filteredAgreements stays the empty
        // default.
        if (!isComingFromConfirmation) {
            getAcceptedAgreements()
        }
    }

    /**
     * Unsupported agreements are dropped before sorting; order follows name, not the resolved
     * title.
     */
    private fun List<Agreement>.mapAgreements(): List<FilteredTermsAndPrivacyAgreement> =
        mapNotNull { agreement ->
            agreement.toFilteredAgreement()
        }.sortedBy { it.agreement.name }

    private fun getAcceptedAgreements() {
        viewModelScope.launch {
            val termsAndPrivacy = userDataSource.getAgreements()!!
            when (termsAndPrivacy) {
                is Outcome.Success -> {
                    // copy keeps the flags set at construction and replaces only the list.
                    _state.update { state ->
                        state.copy(
                            filteredAgreements = termsAndPrivacy.data.mapAgreements(),
                        )
                    }
                }

                is Outcome.Error -> {
                    // A failed fetch is only logged at debug level; the state keeps its empty list
                    // and nothing retries.
                    Timber.d(termsAndPrivacy.errorMessage)
                }
            }
        }
    }

    /**
     * Maps an agreement to its display title and navigation route.
     *
     * Returns `null` when the agreement is of an unsupported type or a DRT agreement
     * lacks a privacy statement URL, causing [mapNotNull] in [mapAgreements] to exclude
     * the agreement.
     */
    private fun Agreement.toTitleAndRoute(): Pair<String, TermsRoute>? {
        // DRT is tested before the vehicle flags, so a DRT agreement never falls through to a
        // vehicle title.
        if (isDrtRuterApp) {
            val privacyUrl =
                privacyStatementUrl ?: run {
                    appLogger.log(
                        message = "DRT RuterApp agreement is missing privacyStatementUrl",
                        level = LogLevel.Error,
                        attributes = mapOf("agreementId" to id),
                    )
                    return null
                }
            val title = resourceProvider.getString(AppResources.StringIds.drtAgreementTitle)
            return title to TermsRoute.DrtConsent(id, title, privacyUrl)
        }

        // Checks run in order and the first true flag wins; no match yields null and the agreement
        // is skipped.
        val vehicleKey =
            when {
                isVoi -> AppResources.StringIds.voiName
                isOsloBysykkel -> AppResources.StringIds.osloBysykkelName
                isBergenBysykkel -> AppResources.StringIds.bergenBysykkelName
                isRyde -> AppResources.StringIds.rydeName
                isBolt -> AppResources.StringIds.boltAgreementTitle
                else -> null
            }

        val vehicleName = vehicleKey?.let { resourceProvider.getString(it) } ?: return null
        // A null formatted title also drops the agreement rather than showing a blank entry.
        val title = resourceProvider.formatString(AppResources.StringIds.vehicleAgreementTitle, vehicleName) ?: return null

        // The name is passed to the terms route as the agreement to show.
        return title to
            TermsRoute.FenteTixVehicleTerms(
                agreementId = id,
                agreementName = name,
                agreementNavTitle = title,
            )
    }

    private fun Agreement.toFilteredAgreement(): FilteredTermsAndPrivacyAgreement? {
        val (title, route) = toTitleAndRoute() ?: return null
        return FilteredTermsAndPrivacyAgreement(
            agreement = this,
            title = title,
            route = route,
        )
    }
}
