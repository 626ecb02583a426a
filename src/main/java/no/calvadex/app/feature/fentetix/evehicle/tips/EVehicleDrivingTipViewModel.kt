/*
 * Starts a vehicle rental as soon as the view model is created and shows a driving tip meanwhile.
 * startRental places the order: on success a callback watches the rental until it becomes Active
 * or Failed within a timeout, and on pending it asks the screen for confirmation, which returns
 * through confirmRentalOrder. The loaded rental and the startConfirmed flag are shared state;
 * onStartRentalSuccess registers the rental only once both are set, whichever comes last. Outcomes
 * reach the screen as one-shot effects on viewEffects, with errors sent as CloseWithError.
 */
package no.calvadex.app.feature.fentetix.evehicle.tips

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.mapNotNull
import no.calvadex.app.feature.fentetix.common.extensions.isActive
import no.calvadex.app.feature.fentetix.common.usecases.FenteTixRentalUseCase
import no.calvadex.app.feature.fentetix.common.usecases.RentalUseCases
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.evehicle.model.Vendor
import no.calvadex.lib.data.fentetix.activerental.ActiveRentalRepository
import no.calvadex.lib.data.user.prefs.UserPrefs
import no.calvadex.lib.data.vehiclerental.model.VehicleRental
import no.calvadex.lib.data.vehiclerental.model.VehicleRentalError
import no.calvadex.lib.data.vehiclerental.model.VehicleRentalErrorCode
import no.calvadex.lib.data.vehiclerental.model.VehicleRentalState
import app.rental.result.OrderUseCaseResult.OrderUseCaseFailure
import app.rental.result.OrderUseCaseResult.OrderUseCasePending
import app.rental.result.OrderUseCaseResult.OrderUseCaseSuccess
import app.rental.result.RentalLookupResult
import timber.log.Timber

class EVehicleDrivingTipViewModel(
    private val userPreferences: UserPrefs,
    private val fenteTixRentalUseCase: RentalUseCases,
    private val fenteTixRentalManager: FenteTixRentalUseCase,
    private val activeRentalStatusDataSource: ActiveRentalRepository,
    private val vehicleId: String,
    private val vendor: Vendor,
) : ViewModel() {
    /**
     * Set only after the watched rental reaches Active; onStartRentalSuccess acts only when this
     * is non-null, active and confirmed.
     */
    private var rental: VehicleRental? = null

    // Set once the user has confirmed the start of the rental
    private var startConfirmed = false

    /**
     * Moves one past the last tip shown and wraps past the end: with 5 tips (lastIndex 4), a
     * stored 4 gives 5, which wraps to 0, and a stored 2 gives 3. Lazy, so the preference is read
     * once and the same index feeds both the initial state and the value saved in init.
     */
    private val initialTipIndex by lazy {
        with(userPreferences.lastDrivingTipShown + 1) {
            if (this > TipCatalog.getTips().lastIndex) 0 else this
        }
    }

    /**
     * getOrElse falls back to the first tip when the index is still out of range, which happens
     * for a negative index.
     */
    private val _uiState =
        MutableStateFlow(EVehicleDrivingTipViewState.fromRule(TipCatalog.getTips().getOrElse(initialTipIndex) { TipCatalog.getTips()[0] }))
    val uiState: StateFlow<EVehicleDrivingTipViewState>
        get() = _uiState

    /**
     * Created with default settings, so it has no replay: effects emitted while nothing collects
     * are not delivered later.
     */
    private val _viewEffects = MutableSharedFlow<EVehicleDrivingTipEffect>()
    val viewEffects: SharedFlow<EVehicleDrivingTipEffect>
        get() = _viewEffects

    /**
     * The index is saved before ordering so the next visit shows the following tip; the rental
     * order starts at creation without any call from the UI.
     */
    init {
        userPreferences.setLastDrivingTipShown(initialTipIndex)
        startRental()
    }

    /**
     * Emits in its own coroutine so callers never suspend.
     */
    private fun sendViewEffect(effect: EVehicleDrivingTipEffect) {
        viewModelScope.launch {
            _viewEffects.emit(effect)
        }
    }

    private fun startRental() {
        viewModelScope.launch {
            // The callback gets the new rental id and watches it with the 30-second timeout, as a
            // child of this coroutine.
            val result =
                fenteTixRentalUseCase.startRental(
                    vehicleId,
                    vendor,
                    false,
                ) { rentalId ->
                    launch { subscribeForActiveRentalStateAndShowRental(rentalId, SHORT_TIMEOUT_MILLIS) }
                }

            // Success needs nothing more here because the callback is already watching; Pending
            // waits for the user's answer through confirmRentalOrder.
            when (result) {
                is OrderUseCaseSuccess -> {
                    // handled by the callback passed to startRental above
                }

                is OrderUseCasePending -> {
                    sendViewEffect(EVehicleDrivingTipEffect.AeraConfirmationRequired(result.details))
                }

                is OrderUseCaseFailure -> {
                    handleError(result.error)
                }
            }
        }
    }

    private suspend fun subscribeForActiveRentalStateAndShowRental(
        rentalId: String,
        timeoutMillis: Long,
    ) {
        // Takes the first emission, on IO, whose state is Active or Failed. The result is null if
        // none arrives within the timeout or the flow ends first, and both cases go to the timeout
        // error below.
        val rental =
            withTimeoutOrNull(timeoutMillis) {
                withContext(Dispatchers.IO) {
                    fenteTixRentalManager.loadRental(rentalId).mapNotNull { it.toVehicleRental() }
                        .firstOrNull { it.state == VehicleRentalState.Active || it.state == VehicleRentalState.Failed }
                }
            }
        // Only the Active state falls through to store the rental.
        when (rental?.state) {
            VehicleRentalState.Active -> Unit
            VehicleRentalState.Failed -> {
                handleError(
                    VehicleRentalError(
                        "Rental start failed",
                        rental.errorCode ?: VehicleRentalErrorCode.Other,
                    ),
                )
                return
            }

            else -> {
                handleError(
                    VehicleRentalError(
                        "Timed out while waiting for active state of rental",
                        VehicleRentalErrorCode.NoResponse,
                    ),
                )
                return
            }
        }
        this.rental = rental
        // The progress animation is finished only while the user has not yet confirmed.
        if (!startConfirmed) {
            viewModelScope.launch {
                _viewEffects.emit(EVehicleDrivingTipEffect.CompleteProgressAnimation)
            }
        }
        onStartRentalSuccess()
    }

    /*
     * The rental is only set once it is active and the user has confirmed the start.
     * Both may happen in either order, so each path checks the other condition.
     */
    fun onStartConfirmed() {
        startConfirmed = true
        onStartRentalSuccess()
    }

    /**
     * Runs from both the watcher and onStartConfirmed; it does its work only when the rental is
     * active and confirmed, so whichever path comes second registers the rental.
     */
    private fun onStartRentalSuccess() {
        val rental = this.rental
        if (rental != null && rental.isActive() && startConfirmed) {
            with(rental) {
                fenteTixRentalManager.setRental(toFenteTixRental())
                viewModelScope.launch {
                    activeRentalStatusDataSource.addRental(
                        id,
                        vendor,
                        rentalProductType,
                        false,
                        false,
                        isV3Rental,
                    )

                    // Launched only after addRental returns, so the RentalStarted effect always
                    // follows it.
                    viewModelScope.launch {
                        _viewEffects.emit(EVehicleDrivingTipEffect.RentalStarted(this@with))
                    }
                }
            }
        }
    }

    /**
     * Each error is emitted as a CloseWithError effect in its own coroutine.
     */
    private fun handleError(error: VehicleRentalError) {
        viewModelScope.launch {
            _viewEffects.emit(
                EVehicleDrivingTipEffect.CloseWithError(
                    error,
                ),
            )
        }
    }

    /**
     * An Error result becomes a VehicleRentalError built from its message; a Success result passes
     * its data to onSuccess.
     */
    private suspend fun <T> handleRentalResult(
        result: Outcome<T>,
        onSuccess: suspend (T) -> Unit,
    ) {
        when (result) {
            is Outcome.Error -> handleError(VehicleRentalError(result.errorMessage))
            is Outcome.Success -> onSuccess(result.data)
        }
    }

    /**
     * A child job waits up to 3 minutes for the first non-null rental from getRentalFlow and then
     * watches it with the long timeout. It starts before checkAvailability, so it is already
     * waiting while that call runs. If availability returns Error, the watcher is cancelled and
     * the error closes the screen.
     */
    fun confirmRentalOrder(isConfirmed: Boolean) {
        if (!isConfirmed) {
            handleError(VehicleRentalError("Rental payment is not confirmed by user"))
        }

        viewModelScope.launch {
            val rentalStateSubscriptionJob =
                launch {
                    val pendingRentalId =
                        withTimeoutOrNull(LONG_TIMEOUT_MILLIS) {
                            fenteTixRentalManager.getRentalFlow().filterNotNull().first().id
                        }
                    if (pendingRentalId == null) {
                        handleError(
                            VehicleRentalError(
                                "Timed out while waiting for active state of rental",
                                VehicleRentalErrorCode.NoResponse,
                            ),
                        )
                        return@launch
                    }
                    // The id is wrapped in Success, so onSuccess is always called here.
                    handleRentalResult(
                        Outcome.Success(pendingRentalId),
                    ) { rentalId ->
                        subscribeForActiveRentalStateAndShowRental(rentalId, LONG_TIMEOUT_MILLIS)
                    }
                }
            val availabilityResult = fenteTixRentalUseCase.checkAvailability(isConfirmed)
            (availabilityResult as? RentalLookupResult.Error)?.let { failure ->
                rentalStateSubscriptionJob.cancel()
                Timber.d(failure.error.message)
                handleError(failure.error)
            }
        }
    }

    companion object {
        /**
         * 30,000 ms, used for the watch started by startRental.
         */
        const val SHORT_TIMEOUT_MILLIS = 30 * 1000L

        /**
         * 180,000 ms, used both for waiting for the pending rental id and for watching its state
         * after confirmation.
         */
        const val LONG_TIMEOUT_MILLIS = 3 * 60 * 1000L
    }
}
