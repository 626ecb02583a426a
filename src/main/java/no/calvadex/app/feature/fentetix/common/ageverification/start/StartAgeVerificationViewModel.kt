/*
 * Runs an age-verification screen. It builds the screen state from navigation route arguments.
 * When the verify button is pressed, it may first accept the stored-age agreement, then fetches a
 * verification token and emits an event that opens the external flow. The result returns through
 * handleDeepLink: its code and state go to AgeVerificationService.verifyAge, and on success the
 * returned proof is submitted through UserRepository.acceptAgreement before the screen navigates
 * back. The jobs verifyJob and confirmJob keep each step from running twice at once. Screen state
 * lives in uiStateFlow, while one-shot navigation and open events go through viewEffectFlow.
 */
package no.calvadex.app.feature.fentetix.common.ageverification.start

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import no.calvadex.app.R
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.extensions.isTrue
import no.calvadex.app.feature.fentetix.common.ageverification.AgeVerificationCompleteSource
import no.calvadex.app.feature.fentetix.common.ageverification.logAgeVerificationComplete
import no.calvadex.app.feature.fentetix.common.ageverification.logAgeVerificationInProgress
import no.calvadex.app.feature.fentetix.common.ageverification.logClickedStartVerification
import no.calvadex.app.feature.fentetix.common.agreement.AcceptAgreementDirections
import no.calvadex.app.feature.fentetix.evehicle.main.getFormattedVendorName
import no.calvadex.app.feature.fentetix.evehicle.main.getVendorBrand
import app.analytics.fentetix.logAgreementDeclined
import buildconfig.BuildFlavor
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.lib.data.ageverification.AgeVerificationResult
import no.calvadex.lib.data.ageverification.AgeVerificationService
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.evehicle.model.Vendor
import no.calvadex.lib.data.user.UserRepository
import no.calvadex.lib.data.user.prefs.UserPrefs
import no.calvadex.lib.data.vehiclerental.model.RentalProductType
import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.checkbox.CheckboxState

/**
 * All collaborators are constructor-injected, and the route is read once from savedStateHandle at
 * construction.
 */
internal class StartAgeVerificationViewModel(
    savedStateHandle: SavedStateHandle,
    private val analyticsClient: AnalyticsClient,
    private val ageVerificationDataSource: AgeVerificationService,
    private val userDataSource: UserRepository,
    private val resourceProvider: ResourceProvider,
    private val userPreferences: UserPrefs,
) : ViewModel() {

    /**
     * Decodes the typed AgeVerification route stored in the SavedStateHandle; every field below is
     * copied from it once.
     */
    private val agreementArgs = savedStateHandle.toRoute<AcceptAgreementDirections.AgeVerification>()
    private val agreementAccepted = agreementArgs.hasOptedOutOfStoreAgeAgreement
    private val userAge = agreementArgs.agreementMinimumAge
    private val accountId = agreementArgs.storeAgeAgreementId
    /**
     * Holds the route's privacyStatementUrl and is only used as the agreement link URL, with a
     * string resource as fallback.
     */
    private val verificationId = agreementArgs.privacyStatementUrl
    private val vendor: Vendor = agreementArgs.vendor
    private val rentalProductType: RentalProductType = agreementArgs.rentalProductType
    /**
     * A null agreementId throws IllegalStateException here, so the ViewModel cannot be created
     * without one; proveAge relies on it being present.
     */
    private val agreementId = agreementArgs.agreementId
        ?: error("AgreementId cannot be null")

    /**
     * Both jobs are kept so verifyAge and confirmAgeVerification can skip repeat calls while an
     * earlier launch is still active.
     */
    private var verifyJob: Job? = null
    private var confirmJob: Job? = null

    /**
     * Initial state: the description is filled with the age limit, or a fallback string when
     * userAge is null, plus the vendor brand. The three callbacks are method references into this
     * ViewModel, so the view reports events only through them.
     */
    private val uiStateFlow = MutableStateFlow(
        StartAgeVerificationViewState(
            agreementTitle = vendor.getFormattedVendorName(resourceProvider),
            agreementDescription = resourceProvider.formatString(
                formatResId = R.string.agreementDescriptionFormat,
                userAge ?: resourceProvider.getString(R.string.userAgeFallback),
                vendor.getVendorBrand(resourceProvider),
            ),
            agreementTextWithLink = resourceProvider.formatString(
                formatResId = R.string.agreementTextWithLinkFormat,
                vendor.getVendorBrand(resourceProvider),
            ),
            agreementLinkUrl = verificationId ?: resourceProvider.getString(R.string.agreementUrl),
            agreementLinkText = getScreenTitle(),
            hasOptedOutOfStoreAgeAgreement = agreementAccepted,
            onCheckedChanged = ::updateCheckbox,
            onVerifyButtonClicked = ::verifyAge,
            onNavigateBack = ::onNavigateBack,
            progressButtonState = LoadingState.Default,
        ),
    )

    val uiState: StateFlow<StartAgeVerificationViewState> = uiStateFlow

    /**
     * With no replay or buffer, emit waits for active collectors, and an event sent while nothing
     * collects is dropped.
     */
    private val viewEffectFlow = MutableSharedFlow<StartAgeVerificationEvent>()
    val viewEffects: SharedFlow<StartAgeVerificationEvent> get() = viewEffectFlow.asSharedFlow()

    private fun getScreenTitle() =
        resourceProvider.getString(R.string.screenTitle)

    /**
     * Logs the decline before requesting navigation, so the analytics event is recorded even if no
     * collector receives NavigateBack.
     */
    private fun onNavigateBack() {
        analyticsClient.logAgreementDeclined(
            vendor = vendor,
            vehicleType = rentalProductType,
        )
        viewModelScope.launch {
            sendViewEffect(StartAgeVerificationEvent.NavigateBack)
        }
    }

    /**
     * Submits the proof from a successful verifyAge against agreementId. Known server error codes
     * map to specific messages or to the not-old-enough screen, and a null or unknown code falls
     * back to the generic error.
     */
    private suspend fun proveAge(code: String) {
        when (val result = userDataSource.acceptAgreement(agreementId, code)!!) {
            is Outcome.Error -> {
                when (result.errorCode?.code) {
                    "USER_NOT_OLD_ENOUGH_ERROR" -> {
                        sendViewEffect(
                            StartAgeVerificationEvent.NavigateToNotOldEnoughScreen(vendor, userAge),
                        )
                    }

                    "AGE_AGREEMENT_ACCEPTED_BUT_NO_AGE_STORED" -> showMessage(
                        state = LoadingState.Default,
                        message = resourceProvider.getString(R.string.ageAgreementAcceptedNoAgeStored),
                    )

                    "AGE_VERIFICATION_REQUIRED_ERROR" -> showMessage(
                        state = LoadingState.Default,
                        message = resourceProvider.getString(R.string.ageVerificationRequired),
                    )

                    else -> showMessage(
                        state = LoadingState.Default,
                        message = resourceProvider.getString(R.string.genericError),
                    )
                }
            }

            is Outcome.Success -> {
                // Success is logged only here, after the agreement call accepts the proof, not
                // when verifyAge itself succeeds.
                analyticsClient.logAgeVerificationComplete(
                    vendor = vendor,
                    ageLimit = userAge,
                    ageVerificationCompleteSource = AgeVerificationCompleteSource.RENTAL,
                )
                sendViewEffect(StartAgeVerificationEvent.NavigateBack)
            }
        }
    }

    /**
     * Each effect is emitted in its own coroutine, so callers return at once and the emit may
     * finish after later state updates.
     */
    private fun sendViewEffect(effect: StartAgeVerificationEvent) {
        viewModelScope.launch {
            viewEffectFlow.emit(effect)
        }
    }

    /**
     * Stores whatever CheckboxToggleKt.toggle returns for the reported state; verifyAge reads this
     * value when its job runs, not at click time.
     */
    private fun updateCheckbox(checkboxState: CheckboxState) {
        uiStateFlow.update {
            it.copy(
                checkboxState = CheckboxToggleKt.toggle(checkboxState),
            )
        }
    }

    /**
     * Because message defaults to null, a call with only a state also clears any earlier error
     * text.
     */
    private fun showMessage(state: LoadingState, message: String? = null) {
        uiStateFlow.update {
            it.copy(
                error = message,
                progressButtonState = state,
            )
        }
    }

    /**
     * Returns without doing anything while a verify or a confirm job is active, so repeated taps
     * or a tap during confirmation start nothing new.
     */
    private fun verifyAge() {
        val existingJob = verifyJob
        if (existingJob?.isActive.isTrue) return

        val existingConfirmationJob = confirmJob
        if (existingConfirmationJob?.isActive == true) return

        analyticsClient.logClickedStartVerification(
            vendor = vendor,
            ageLimit = userAge,
            ageVerificationCompleteSource = AgeVerificationCompleteSource.RENTAL,
        )

        // Loading is set before the job starts so the button changes at once, even before the
        // coroutine runs.
        showMessage(state = LoadingState.Loading)
        verifyJob = viewModelScope.launch {
            // Should only update if checkbox is checked
            if (uiStateFlow.value.checkboxState == CheckboxState.CHECKED) {
                // Uses accountId, the route's storeAgeAgreementId, with no code, and its outcome
                // is not checked, so a failure here does not stop the token request.
                userDataSource.acceptAgreement(accountId, null)
            }

            // On success the token data is emitted as OpenCyrazo and the button returns to
            // Default; on error it shows the Error state with a message.
            when (val outcome = ageVerificationDataSource.getVerificationToken()!!) {
                is Outcome.Success -> {
                    sendViewEffect(StartAgeVerificationEvent.OpenCyrazo(outcome.data))
                    showMessage(state = LoadingState.Default)
                }

                is Outcome.Error -> showMessage(
                    state = LoadingState.Error,
                    message = resourceProvider.getString(R.string.verifyAgeFailed),
                )
            }
        }
    }

    /**
     * Checks only confirmJob, so a deep link is handled even while a verify job is still running.
     */
    private fun confirmAgeVerification(code: String, state: String) {
        val existingConfirmationJob = confirmJob
        if (existingConfirmationJob?.isActive.isTrue) return

        analyticsClient.logAgeVerificationInProgress(
            vendor = vendor,
            ageLimit = userAge,
            ageVerificationCompleteSource = AgeVerificationCompleteSource.RENTAL,
        )

        confirmJob = viewModelScope.launch {
            showMessage(state = LoadingState.Loading)
            when (val result = ageVerificationDataSource.verifyAge(code, state)!!) {
                is AgeVerificationResult.Success -> {
                    showMessage(state = LoadingState.Default)
                    // The button is reset to Default before proveAge runs, so no loading state is
                    // shown during the agreement call.
                    proveAge(result.ageProof)
                }

                is AgeVerificationResult.GenericError -> showMessage(
                    state = LoadingState.Default,
                    message = resourceProvider.getString(R.string.genericError), // Fallback to generic error message here.
                )

                AgeVerificationResult.PhoneNumberMismatchError -> showMessage(
                    state = LoadingState.Default,
                    message = resourceProvider.getString(R.string.phoneNumberMismatch),
                )

                AgeVerificationResult.UserTooYoungError -> showMessage(
                    state = LoadingState.Default,
                    message = resourceProvider.getString(R.string.userTooYoung),
                )
            }
        }
    }

    /**
     * Entry point for the return URI of the external verification. Nothing happens unless both
     * code and state are present.
     */
    fun handleDeepLink(uri: Uri) {
        // In non-prod builds a stored ageMock replaces the URI code. For example, with ageMock set
        // and a URI carrying only state, confirmation still runs, but a URI without state is
        // ignored.
        val code = if (BuildFlavor.isNot("prod")) {
            userPreferences.ageMock ?: uri.getQueryParameter(CODE_KEY)
        } else {
            uri.getQueryParameter(CODE_KEY)
        }
        val state = uri.getQueryParameter(STATE_KEY)

        if (code != null && state != null) {
            confirmAgeVerification(code, state)
        }
    }

    companion object {
        private const val CODE_KEY = "code"
        private const val STATE_KEY = "state"
    }
}
