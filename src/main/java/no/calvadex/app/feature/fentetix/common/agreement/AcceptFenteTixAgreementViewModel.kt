/*
 * Backs a screen where the user accepts an agreement for a vendor and rental product type.
 * Navigation arguments are read once at construction and turned into an initial view state, which
 * also carries the click callbacks. Accepting sets the button to loading and calls the user
 * repository. On success it logs analytics and emits a done destination; on failure it shows an
 * error text and later clears it. The UI reads state for rendering and events for one-off
 * navigation.
 */
package no.calvadex.app.feature.fentetix.common.agreement

import app.analytics.fentetix.logAgreementAccepted
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import no.calvadex.app.AppResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.extensions.withDelay
import no.calvadex.app.feature.fentetix.evehicle.main.getFormattedVendorName
import no.calvadex.app.feature.fentetix.evehicle.main.getVendorBrand
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.evehicle.model.Vendor
import no.calvadex.lib.data.user.UserRepository
import no.calvadex.lib.data.vehiclerental.model.RentalProductType
import no.renbeto.ds.view.buttons.LoadingState

class AcceptFenteTixAgreementViewModel(
    savedStateHandle: SavedStateHandle,
    private val userDataSource: UserRepository,
    private val analyticsClient: AnalyticsClient,
    private val resourceProvider: ResourceProvider,
) : ViewModel() {
    /**
     * Route arguments are decoded from the saved state, and every field below is derived from
     * them.
     */
    private val navArgs = savedStateHandle.toRoute<AcceptAgreementDirections.AcceptFenteTixAgreement>()
    private val nameResId: Int? = navArgs.agreementMinimumAge
    private val vendor: Vendor = navArgs.vendor
    private val rentalProductType: RentalProductType = navArgs.rentalProductType
    /**
     * A missing agreement id throws IllegalStateException during construction, so the screen
     * cannot start without one.
     */
    private val agreementId: String = navArgs.agreementId ?: error("AgreementId cannot be null")
    private val messageOverride: String? = navArgs.privacyStatementUrl

    /**
     * Keep this after the navigation fields: createInitialState reads them in this initializer,
     * and Kotlin initializes properties in declaration order.
     */
    private val mutableState: MutableStateFlow<AcceptFenteTixAgreementViewState> =
        MutableStateFlow(createInitialState())
    val state: StateFlow<AcceptFenteTixAgreementViewState> = mutableState.asStateFlow()

    /**
     * With replay set to 1, a collector that subscribes late, for example after recreation, still
     * receives the most recent destination.
     */
    private val mutableEvents: MutableSharedFlow<AgreementDestination> =
        MutableSharedFlow(replay = 1)
    val events: SharedFlow<AgreementDestination> =
        mutableEvents.asSharedFlow()

    private fun createInitialState(): AcceptFenteTixAgreementViewState {
        val vendorName = vendor.getFormattedVendorName(resourceProvider)
        // The first format argument is nameResId when present, or the default agreement name
        // string when it is null; the vendor brand fills the second.
        val agreementDescription =
            resourceProvider.formatString(
                AppResources.StringIds.fentetix_agreement_description,
                nameResId ?: resourceProvider.getString(AppResources.StringIds.fentetix_agreement_default_name),
                vendor.getVendorBrand(resourceProvider),
            )
        val agreementTextWithLink =
            resourceProvider.formatString(
                AppResources.StringIds.fentetix_agreement_text_with_link,
                vendor.getVendorBrand(resourceProvider),
            )
        // A URL passed as privacyStatementUrl replaces the default agreement URL resource.
        val agreementLinkUrl =
            messageOverride
                ?: resourceProvider.getString(AppResources.StringIds.agreementUrl)
        val agreementLinkText = resourceProvider.getString(AppResources.StringIds.fentetix_agreement_link_text)
        // Stays null when no message resource was passed.
        val messageText = navArgs.messageStringRes?.let { resourceProvider.getString(it) }
        // The callbacks are bound function references, so UI clicks run acceptAgreement and
        // onNavigateBack on this instance.
        return AcceptFenteTixAgreementViewState(
            title = vendorName,
            agreementDescription = agreementDescription,
            agreementTextWithLink = agreementTextWithLink,
            agreementLinkUrl = agreementLinkUrl,
            agreementLinkText = agreementLinkText,
            message = messageText,
            error = null,
            progressButtonState = LoadingState.Default,
            onAcceptAgreementClicked = ::acceptAgreement,
            onNavigateBack = ::onNavigateBack,
        )
    }

    private suspend fun emitEvent(event: AgreementDestination) {
        mutableEvents.emit(event)
    }

    /**
     * Sets the button state and error in one atomic update; because error defaults to null, any
     * call without an error clears the previous one.
     */
    private fun updateProgressState(
        progressButtonState: LoadingState,
        error: String? = null,
    ) = mutableState.update { state ->
        state.copy(
            progressButtonState = progressButtonState,
            error = error,
        )
    }

    private fun acceptAgreement() {
        // Loading is set synchronously before the coroutine starts, so the button shows progress
        // at once.
        updateProgressState(progressButtonState = LoadingState.Loading)
        viewModelScope.launch {
            when (
                val result =
                    userDataSource.acceptAgreement(
                        agreementId,
                        null,
                    )!!
            ) {
                is Outcome.Success -> {
                    // Analytics are logged only on success, with nameResId reported as the age
                    // limit.
                    analyticsClient.logAgreementAccepted(
                        vendor = vendor,
                        vehicleType = rentalProductType,
                        ageLimit = nameResId,
                    )
                    updateProgressState(progressButtonState = LoadingState.Default)
                    emitEvent(AgreementDestination.OnDone.INSTANCE)
                }

                is Outcome.Error -> {
                    val errorMessage =
                        resourceProvider.getString(
                            AppResources.StringIds.fentetix_agreement_accept_error,
                        )
                    // The button leaves the loading state and the error appears in the same
                    // update.
                    updateProgressState(progressButtonState = LoadingState.Default, error = errorMessage)
                    // Clears the error message again after six seconds.
                    withDelay(6000L) {
                        mutableState.update { it.copy(error = null) }
                    }
                }
            }
        }
    }

    private fun onNavigateBack() {
        // Back navigation goes through the same replayed event flow as completion.
        viewModelScope.launch {
            emitEvent(AgreementDestination.NavigateBack.INSTANCE)
        }
    }
}
