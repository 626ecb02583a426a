/*
 * Runs the unlock screen for a bike station rental. Building the view model starts a rental with
 * the vendor and shows a loading state. The result either asks for payment confirmation, closes
 * the screen with an error, or hands back a rental id that is then watched until it turns active.
 * When the rental becomes active, it is stored, registered as an active rental and reported as a
 * one-off event. Screen state is held in a state flow, while events go through a shared flow that
 * has no replay.
 */
package no.calvadex.app.feature.fentetix.pelbetec.ui.unlock

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.pelbetec.PelbeTecRental
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.fentetix.RentalVehicle
import no.calvadex.app.AppResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.extensions.withDelay
import no.calvadex.app.feature.fentetix.common.usecases.FenteTixRentalUseCase
import no.calvadex.app.feature.fentetix.common.usecases.RentalUseCases
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.lib.data.evehicle.model.Vendor
import no.calvadex.lib.data.fentetix.activerental.ActiveRentalRepository
import no.calvadex.lib.data.vehiclerental.model.RentalProductType
import no.calvadex.lib.data.vehiclerental.model.VehicleRentalError
import no.calvadex.lib.data.vehiclerental.model.VehicleRentalErrorCode
import app.rental.result.OrderUseCaseResult
import app.rental.result.RentalLookupResult
import timber.log.Timber

class PelbeTecUnlockViewModel(
    private val fenteTixVehicle: RentalVehicle.PelbeTecStation,
    private val resourceProvider: ResourceProvider,
    private val fenteTixRentalManager: FenteTixRentalUseCase,
    private val fenteTixRentalUseCase: RentalUseCases,
    private val analyticsClient: AnalyticsClient,
    private val activeRentalStatusDataSource: ActiveRentalRepository,
) : ViewModel() {
    private val _uiState: MutableStateFlow<PelbeTecUnlockViewState> =
        MutableStateFlow(
            PelbeTecUnlockViewState(
                mainDescription = fenteTixVehicle.data.name,
            ),
        )

    /**
     * This flow has no replay or buffer, so an event emitted while no collector is subscribed is
     * dropped.
     */
    private val _viewEffects: MutableSharedFlow<PelbeTecUnlockEvent> = MutableSharedFlow()

    private val _message: MutableStateFlow<String?> = MutableStateFlow(null)

    val uiState: StateFlow<PelbeTecUnlockViewState>
        get() = _uiState.asStateFlow()
    val viewEffects: SharedFlow<PelbeTecUnlockEvent>
        get() = _viewEffects.asSharedFlow()
    val message: StateFlow<String?>
        get() = _message

    init {
        // Running this from init starts the rental as soon as the view model exists, before the
        // screen collects any flow.
        createRental()
    }

    /**
     * Each event is emitted in its own coroutine, so callers that are not suspending can send
     * effects.
     */
    fun sendViewEffect(viewEffect: PelbeTecUnlockEvent) {
        viewModelScope.launch {
            _viewEffects.emit(viewEffect)
        }
    }

    fun confirmRentalOrder(confirmed: Boolean) {
        if (!confirmed) {
            emitRentalError(VehicleRentalError("Rental payment is not confirmed by user"))
        }

        viewModelScope.launch {
            // The collector starts before the availability check so that an active rental that
            // appears while the check runs is not missed. It is a child of the outer coroutine.
            val activeRentalSub =
                launch {
                    fenteTixRentalManager.getRentalFlow().mapNotNull { it?.toPelbeTecRental() }.filter { it.isActive() }.collect { rental ->
                        onActiveState(rental)
                        // This cancels only the collecting coroutine, so only the first active
                        // rental is handled.
                        cancel()
                    }
                }

            // Success needs no action here, because the collector above finishes the flow once the
            // rental turns active.
            when (val rentalAvailability: RentalLookupResult = fenteTixRentalUseCase.checkAvailability(confirmed)) {
                is RentalLookupResult.Success -> {}
                is RentalLookupResult.Error -> {
                    // Stopping the collector first means a rental that turns active later cannot
                    // also trigger the active path after the error.
                    activeRentalSub.cancel()
                    Timber.d(rentalAvailability.error.message)
                    emitRentalError(rentalAvailability.error)
                }
            }
        }
    }

    private fun emitRentalError(error: VehicleRentalError) {
        sendViewEffect(PelbeTecUnlockEvent.CloseWithError(error))
    }

    /**
     * Running these steps in one coroutine makes storing and registering the rental finish before
     * the active-rental event goes out.
     */
    private fun onActiveState(it: PelbeTecRental) {
        viewModelScope.launch {
            fenteTixRentalManager.setRental(it.toFenteTixRental())
            activeRentalStatusDataSource.addRental(it.id, it.vendor, RentalProductType.Bicycle, false, false, it.isV3Rental)
            sendViewEffect(PelbeTecUnlockEvent.OnActiveRental(pelbeTecRental = it))
        }
    }

    private fun updateVehicle(rental: PelbeTecRental) {
        _uiState.update { newState ->
            newState.copy(
                pelbeTecRental = rental,
                pelbeTecAnimationState = UnlockUiState.Success,
                animateProgressColorState = UnlockState.Success,
                mainTitle = resourceProvider.formatString(AppResources.StringIds.pelbeTecUnlockedLockNumber, rental.lockNumber ?: ""),
                mainDescription = fenteTixVehicle.data.name,
            )
        }
        // After 1000 ms only the progress colour goes back to Default. The other success fields
        // stay as set.
        scheduleStateReset()
    }

    private fun scheduleStateReset() {
        withDelay(1000L) { resetState() }
    }

    private fun resetState() {
        _uiState.update { newState -> newState.copy(animateProgressColorState = UnlockState.Default) }
    }

    private fun subscribeForRentalState(id: String) {
        // This flag is shared with the delayed timeout check below and is set before the collector
        // cancels itself.
        var activeStateReached = false
        val job =
            viewModelScope.launch {
                fenteTixRentalManager.loadRental(id)
                    .mapNotNull { it.toPelbeTecRental() }
                    .collectLatest { rental ->
                        if (rental.isActive()) {
                            activeStateReached = true
                            updateVehicle(rental)
                            onActiveState(rental)
                            cancel()
                        }
                    }
            }
        // Gives up when the rental has not become active in time.
        withDelay(75000L) {
            // For example, if the rental turns active after 40 s, the flag is already true at 75 s
            // and nothing happens.
            if (!activeStateReached) {
                job.cancel()
                emitRentalError(
                    VehicleRentalError(
                        "Timed out while waiting for active state of rental",
                        VehicleRentalErrorCode.NoResponse,
                    ),
                )
            }
        }
    }

    private fun createRental() {
        viewModelScope.launch {
            _uiState.update { newState ->
                newState.copy(
                    pelbeTecAnimationState = UnlockUiState.Loading,
                    mainTitle = resourceProvider.getString(AppResources.StringIds.pelbeTecUnlockLoading),
                )
            }

            val rentalResult: OrderUseCaseResult =
                fenteTixRentalUseCase.startRental(fenteTixVehicle.id, Vendor.OsloBysykkel, false) { id -> subscribeForRentalState(id) }

            when (rentalResult) {
                is OrderUseCaseResult.OrderUseCaseSuccess -> {}
                is OrderUseCaseResult.OrderUseCasePending -> {
                    // A pending order needs the user to confirm payment, and confirmRentalOrder
                    // handles the answer.
                    sendViewEffect(PelbeTecUnlockEvent.AeraConfirmationRequired(aeraPaymentDetails = rentalResult.details))
                }
                is OrderUseCaseResult.OrderUseCaseFailure -> {
                    emitRentalError(rentalResult.error)
                }
            }
        }
    }
}
