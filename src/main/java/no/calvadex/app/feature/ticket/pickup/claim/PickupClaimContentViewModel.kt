/*
 * Builds the pickup-claim screen state from a PickupDetailsState and runs the ticket claim. The
 * initial state is chosen once, at construction. Error cases get a button that sends a one-shot
 * effect, and a Success case gets a button that starts a claim. A claim runs under a mutex and
 * moves the button from Loading to Success or Error through uiState. It logs analytics on success,
 * then emits Dismiss on effects, which the UI collects for navigation.
 */
package no.calvadex.app.feature.ticket.pickup.claim

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ticket.result.TicketValidationResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import no.calvadex.app.AppResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.feature.ticket.ProfileSource
import no.calvadex.app.feature.ticket.logClaimedTicket
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.lib.data.ticketV2.TicketRepository2
import no.renbeto.ds.view.buttons.LoadingState

/**
 * pickupDetails is fixed for the life of the view model, so the screen type cannot change later;
 * only errorMessage and progressButtonState are updated afterwards, and only by claimTicket.
 */
internal class PickupClaimContentViewModel(
    val resources: ResourceProvider,
    val ticketDataSource: TicketRepository2,
    val analyticsClient: AnalyticsClient,
    val pickupDetails: PickupDetailsState,
) : ViewModel() {

    /**
     * Set by calling createInitialState during construction, which works because resources and
     * pickupDetails are constructor properties already assigned at that point.
     */
    private val mutableUiState = MutableStateFlow(createInitialState())
    val uiState: StateFlow<PickupClaimViewState>
        get() = mutableUiState.asStateFlow()

    /**
     * Has no replay or buffer, so an effect emitted while nothing collects is dropped, and emit
     * suspends until active collectors take it.
     */
    private val mutableEffects = MutableSharedFlow<PickupClaimEffect>()
    val effects: SharedFlow<PickupClaimEffect>
        get() = mutableEffects.asSharedFlow()
    /**
     * Serializes claims so a second click waits for the running claim to finish instead of
     * overlapping it; each queued click still performs a full claim of its own.
     */
    private var mutex = Mutex()

    /**
     * Only a Success result is logged, as a claimed ticket with the Deeplink source; every other
     * result is ignored here.
     */
    private fun dispatchAction(action: TicketValidationResult) {
        when (action) {
            is TicketValidationResult.Success -> analyticsClient.logClaimedTicket(source = ProfileSource.Deeplink)
            else -> {
                // Do nothing
            }
        }
    }

    /**
     * Launched in viewModelScope so the click callbacks, which are not suspending, can emit on the
     * effects flow.
     */
    private fun sendViewEffect(effect: PickupClaimEffect) {
        viewModelScope.launch {
            mutableEffects.emit(effect)
        }
    }

    /**
     * A failed result leaves the button in Error with the claimTicketFailed message and sends no
     * effect; a Success result ends with a short pause and Dismiss.
     */
    private fun claimTicket(ticket: String) {
        viewModelScope.launch {
            mutex.withLock {
                // Set inside the lock, so Loading appears only after any earlier claim has
                // finished.
                mutableUiState.update {
                    it.copy(progressButtonState = LoadingState.Loading)
                }
                val result = ticketDataSource.getTicketPaymentInfo(ticket)
                dispatchAction(action = result)
                val state = if (result is TicketValidationResult.Success) {
                    LoadingState.Success
                } else {
                    LoadingState.Error
                }

                // A Success result clears any message left by an earlier failed attempt, and any
                // other result sets it.
                mutableUiState.update {
                    it.copy(
                        errorMessage = if (result is TicketValidationResult.Success) null
                        else resources.getString(
                            AppResources.StringIds.claimTicketFailed,
                        ),
                        progressButtonState = state,
                    )
                }
                // Leaving the launch block from inside withLock still releases the mutex.
                if (result !is TicketValidationResult.Success) return@launch
                // Keeps the Success button state visible for 200 ms before Dismiss is emitted; the
                // lock stays held through the delay and the emit.
                delay(200)
                mutableEffects.emit(PickupClaimEffect.Dismiss)
            }
        }
    }

    private fun createInitialState(): PickupClaimViewState {
        when (pickupDetails) {
            PickupDetailsState.ClientNotSupportedError -> {
                return PickupClaimViewState(
                    state = PickupClaimViewState.State.Error(
                        imageRes = AppResources.Dimens.clientNotSupportedIcon,
                        title = resources.getString(AppResources.StringIds.clientNotSupportedTitle),
                        description = resources.getString(
                            AppResources.StringIds.clientNotSupportedDescription,
                        ),
                    ),
                    buttonText = resources.getString(AppResources.StringIds.updateAppButton),
                    onClick = { sendViewEffect(PickupClaimEffect.UpgradeClientError) },
                    errorMessage = null,
                )
            }

            PickupDetailsState.MissingProfile -> {
                return PickupClaimViewState(
                    state = PickupClaimViewState.State.Error(
                        imageRes = AppResources.Dimens.errorIcon,
                        title = resources.getString(AppResources.StringIds.missingProfileTitle),
                        description = resources.getString(
                            AppResources.StringIds.missingProfileDescription,
                        ),
                    ),
                    buttonText = resources.getString(AppResources.StringIds.logInButton),
                    onClick = { sendViewEffect(PickupClaimEffect.ShowLoginFlow) },
                    errorMessage = null,
                )
            }

            PickupDetailsState.NotVerified -> {
                return PickupClaimViewState(
                    state = PickupClaimViewState.State.Error(
                        imageRes = AppResources.Dimens.errorIcon,
                        title = resources.getString(AppResources.StringIds.notVerifiedTitle),
                        description = resources.getString(
                            AppResources.StringIds.notVerifiedDescription,
                        ),
                    ),
                    buttonText = resources.getString(AppResources.StringIds.closeButton),
                    onClick = { sendViewEffect(PickupClaimEffect.Dismiss) },
                    errorMessage = null,
                )
            }

            is PickupDetailsState.Success -> {
                // Destructuring is positional, so values are taken in the Success type's component
                // order regardless of these local names; the click below passes its code property
                // instead.
                val (ticketName, placementToken, validFrom, accountId, pickupPotentialResponse) = pickupDetails
                return PickupClaimViewState(
                    state = PickupClaimViewState.State.PickupDetails(
                        title = ticketName,
                        code = placementToken,
                        passenger = accountId,
                        zone = validFrom,
                        startMessage = pickupPotentialResponse,
                    ),
                    buttonText = resources.getString(AppResources.StringIds.claimTicketButton),
                    onClick = { claimTicket(pickupDetails.code) },
                    errorMessage = null,
                    progressButtonState = LoadingState.Default,
                )
            }

            else -> {
                // Any case not matched above ends up here and shows pickupError as both title and
                // description.
                return PickupClaimViewState(
                    state = PickupClaimViewState.State.Error(
                        imageRes = AppResources.Dimens.errorIcon,
                        title = resources.getString(AppResources.StringIds.pickupError),
                        description = resources.getString(AppResources.StringIds.pickupError),
                    ),
                    buttonText = resources.getString(AppResources.StringIds.closeButton),
                    onClick = { sendViewEffect(PickupClaimEffect.Dismiss) },
                    errorMessage = null,
                )
            }
        }
    }
}
