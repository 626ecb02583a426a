/*
 * Builds and refreshes the summary screen state for one finished FenteTix rental. On creation it
 * fills the state from the rental it was given. A coroutine then removes that rental from the
 * active-rental repository and calls the summary use case. Each onResume refetches the rental and
 * refills the state when a rental comes back. updateFromRental writes the display strings into one
 * StateFlow and picks a payment message whose click handler puts a dialog into that same state.
 * The dialog buttons clear it again, and the pending-settlement confirm also emits a one-off Close
 * event on viewEffects.
 */
package no.calvadex.app.feature.fentetix.common.summary

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import no.calvadex.app.AppResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.extensions.epochSecondsToUtcDateTime
import no.calvadex.app.common.extensions.formatDecimal
import no.calvadex.app.common.extensions.formatDistance
import no.calvadex.app.common.extensions.toUtcDateTime
import no.calvadex.app.common.time.Clock2
import no.calvadex.app.feature.fentetix.common.usecases.FenteTixRentalFetcher
import no.calvadex.app.feature.fentetix.common.usecases.FenteTixRentalSummaryUseCase
import no.calvadex.lib.data.fentetix.FenteTixRental
import no.calvadex.lib.data.fentetix.activerental.ActiveRentalRepository
import no.calvadex.lib.data.vehiclerental.model.RentalPaymentStatus
import no.calvadex.lib.data.vehiclerental.model.RentalProductType
import no.renbeto.ds.view.dialogs.DialogContent
import no.renbeto.ds.view.messages.MessageType

class FenteTixRentalSummaryViewModel(
    private val rental: FenteTixRental,
    private val clock: Clock2,
    private val resourceProvider: ResourceProvider,
    private val rentalRetrieverUseCase: FenteTixRentalFetcher,
    fenteTixRentalSummaryUseCase: FenteTixRentalSummaryUseCase,
    activeRentalStatusDataSource: ActiveRentalRepository,
) : ViewModel() {
    private val _state: MutableStateFlow<FenteTixRentalSummaryViewState> =
        MutableStateFlow(FenteTixRentalSummaryViewState())
    val state: StateFlow<FenteTixRentalSummaryViewState> = _state

    /**
     * Created with no replay and no extra buffer, so emit waits for active collectors, and an
     * event sent while nothing collects is lost rather than kept for later.
     */
    private val _viewEffects = MutableSharedFlow<ScreenEvent>()
    val viewEffects: SharedFlow<ScreenEvent> = _viewEffects.asSharedFlow()

    init {
        // Runs synchronously before the coroutine starts, so the screen has content from the
        // passed rental even if no later fetch succeeds.
        updateFromRental(rental)
        viewModelScope.launch {
            // Both calls run one after the other in the same coroutine, and clearing the ViewModel
            // cancels whichever has not finished.
            activeRentalStatusDataSource.deleteRental(rental.id)
            fenteTixRentalSummaryUseCase.deleteIfPaymentSummaryEventLogged(rental.id)
        }
    }

    fun onResume() {
        viewModelScope.launch {
            // A null fetch result, or one whose getOrNull gives null, leaves the current state
            // untouched.
            rentalRetrieverUseCase.fetchRental(rental.id)?.getOrNull()?.also {
                updateFromRental(it)
            }
        }
    }

    /**
     * Launched because emit suspends while the dialog callbacks that call this are plain lambdas.
     */
    private fun sendViewEffect(event: ScreenEvent) {
        viewModelScope.launch {
            _viewEffects.emit(event)
        }
    }

    private fun showPaymentDialog(amount: Int) {
        val dialog =
            DialogContent.Action(
                title = resourceProvider.getString(AppResources.StringIds.reservedAmountDialogTitle),
                text =
                    resourceProvider.formatString(
                        AppResources.StringIds.reservedAmountDialogText,
                        amount,
                    ),
                confirmButtonText = resourceProvider.getString(AppResources.StringIds.reservedAmountDialogConfirm),
                onClickConfirmButton = { dismissDialog() },
                onDismissRequest = { dismissDialog() },
            )

        // The dialog lives in the view state, so it survives recollection until dismissDialog sets
        // it back to null.
        _state.update {
            it.copy(dialogState = dialog)
        }
    }

    private fun showPendingSettlementDialog() {
        // Unlike the reserved-amount dialog, confirming here both hides the dialog and asks the
        // screen to close.
        val dialog =
            DialogContent.Action(
                title = resourceProvider.getString(AppResources.StringIds.pendingSettlementInfo),
                text = resourceProvider.getString(AppResources.StringIds.pendingSettlementDialogText),
                confirmButtonText = resourceProvider.getString(AppResources.StringIds.pendingSettlementDialogConfirm),
                onClickConfirmButton = {
                    dismissDialog()
                    sendViewEffect(ScreenEvent.Close)
                },
                dismissButtonText = resourceProvider.getString(AppResources.StringIds.pendingSettlementDialogDismiss),
                onDismissRequest = { dismissDialog() },
                onClickDismiss = { dismissDialog() },
            )

        _state.update {
            it.copy(dialogState = dialog)
        }
    }

    private fun dismissDialog() {
        _state.update { it.copy(dialogState = null) }
    }

    /**
     * Only Bicycle has its own style, and every other product type falls back to the default.
     */
    private fun productStyleId(rentalProductType: RentalProductType): Int =
        when (rentalProductType) {
            RentalProductType.Bicycle -> AppResources.Dimens.productStyleBicycle
            else -> AppResources.Dimens.productStyleDefault
        }

    private fun productNameResId(rentalProductType: RentalProductType): Int =
        when (rentalProductType) {
            RentalProductType.Bicycle -> AppResources.StringIds.rentalStatusBicycle
            else -> AppResources.StringIds.rentalStatusDefault
        }

    private fun updateFromRental(rental: FenteTixRental) {
        val vehicleRental = rental.toVehicleRental()
        // Overtime counts from the exact overtimeAt instant onward, so with overtimeAt at 12:00 a
        // clock reading of 12:00 already gives true. A missing vehicle rental or overtimeAt gives
        // false.
        val isOvertime =
            vehicleRental?.overtimeAt?.let {
                clock.toUtcDateTime().isAfter(it) ||
                    clock.toUtcDateTime().isEqual(it)
            } ?: false
        val durationMinutes = rental.durationInMinutes().toInt()
        // When cost or its grossAmount is null, the number 0 is formatted in place of the amount.
        val price =
            resourceProvider.formatString(
                AppResources.StringIds.priceFormat,
                rental.cost?.grossAmount?.formatDecimal() ?: 0,
            )

        // Shared display fields are set here, and the payment fields follow in a second update
        // below, so a collector may briefly see the new fields alongside the old payment message.
        _state.update {
            it.copy(
                productStyleId = productStyleId(rental.rentalProductType),
                title =
                    resourceProvider.getString(
                        if (isOvertime) {
                            AppResources.StringIds.rentalStatusOvertime
                        } else {
                            productNameResId(rental.rentalProductType)
                        },
                    ),
                duration =
                    resourceProvider.getPluralFormatted(
                        AppResources.ColorIds.rentalDurationMinutes,
                        durationMinutes,
                        durationMinutes,
                    ),
                travelDistance =
                    rental.toVehicleRental()?.distanceTraveledMeters?.let {
                        it.toFloat().formatDistance(resourceProvider)
                    },
                totalPrice = price,
            )
        }
        // PendingSettlement shows a paid amount of 0 with a danger message. Every other status
        // clears paid and shows the friendly reserved-amount message.
        when (rental.paymentStatus) {
            RentalPaymentStatus.PendingSettlement -> {
                _state.update {
                    it.copy(
                        paid =
                            resourceProvider.formatString(
                                AppResources.StringIds.priceFormat,
                                0,
                            ),
                        messageText = resourceProvider.getString(AppResources.StringIds.pendingSettlementInfo),
                        messageType = MessageType.DANGER,
                        onMessageClicked = { showPendingSettlementDialog() },
                    )
                }
            }

            else -> {
                _state.update {
                    it.copy(
                        paid = null,
                        messageText = resourceProvider.getString(AppResources.StringIds.reservedAmountInfo),
                        messageType = MessageType.FRIENDLY,
                        onMessageClicked = { showPaymentDialog(rental.reservedAmount.toInt()) },
                    )
                }
            }
        }
    }
}
