/*
 * Describes, as immutable data, everything a vehicle-rental station screen shows, along with the
 * callbacks it fires. The top-level state combines nested states for the header, messages, station
 * counts, payment method and action button. Updates are made by copying these values rather than
 * changing them in place.
 */
package no.calvadex.app.feature.fentetix.pelbetec.ui.main

import androidx.annotation.DrawableRes
import app.pelbetec.PelbeTecRental
import ui.message.MessageState
import no.calvadex.app.feature.fentetix.common.usecases.PaymentResultState
import no.calvadex.lib.data.vehiclerental.model.VehicleRentalError
import no.calvadex.lib.data.vehiclerental.model.VehicleRentalState
import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.cells.CellConstants
import no.renbeto.ds.view.dialogs.DialogContent

/**
 * Callbacks are stored as plain lambdas, so equality between two states compares the lambda
 * instances. Values built with copy keep the same lambdas.
 */
data class PelbeTecStationViewState(
    val header: HeaderViewState,
    val messages: MessagesViewState = MessagesViewState(),
    val station: StationViewState = StationViewState(),
    val payment: PaymentMethodViewState,
    val actionButton: ActionButtonViewState,
    val rentalState: VehicleRentalState? = null,
    val allowRenting: Boolean = true,
    val dialogState: DialogContent? = null,
    val isLoading: Boolean,
    val onPriceTileClick: () -> Unit,
    val onPrimaryButtonAnimationFinish: () -> Unit,
    val onChatSupportButtonClick: () -> Unit,
    val onPaymentMethodButtonClick: () -> Unit,
    val onPrimaryButtonClick: () -> Unit,
    val onShowError: (VehicleRentalError) -> Unit,
    val onClose: () -> Unit,
    val onRentalStart: (PelbeTecRental) -> Unit,
    val onGoToActiveRental: () -> Unit,
    val onLoginSuccess: () -> Unit,
    val onLocationPermission: (Boolean, Boolean) -> Unit
) {
    /**
     * Only the Active rental state counts, so the default null gives false.
     */
    val isRentalActive
        get() = rentalState == VehicleRentalState.Active

    /**
     * A null field means that message has no state set. Every field defaults to null.
     */
    data class MessagesViewState(
        val serviceClosedMessage: MessageState? = null,
        val ageVerificationMessage: MessageState? = null,
        val errorMessage: MessageState? = null,
        val unknownRentalCostMessage: MessageState? = null,
        val noBikesAvailableMessage: MessageState? = null,
        val temporarilyClosedMessage: MessageState? = null
    )

    /**
     * vendorIconRes must be a drawable resource ID, as the annotation enforces through lint.
     */
    data class HeaderViewState(
        @DrawableRes val vendorIconRes: Int,
        val title: String,
        val address: String? = null
    )

    /**
     * Defaults describe a station with no bikes, no docks and zero cost.
     */
    data class StationViewState(
        val initialRentalCostString: String? = null,
        val initialRentalCost: Float = 0f,
        val showPriceTile: Boolean = true,
        val rentalDuration: String = "",
        val availableCityBikes: Int = 0,
        val availableDocks: Int = 0
    ) {
        /**
         * Computed on every read and not a constructor property, so equals and copy ignore it. For
         * example, 3 bikes and 5 docks give 8.
         */
        val totalAvailable get() = availableCityBikes + availableDocks
    }

    data class PaymentMethodViewState(
        val paymentMethodState: PaymentResultState = PaymentResultState.PaymentIdle,
        val showPaymentMethodButton: Boolean = true,
        val showError: Boolean = false,
        val paymentCellStyle: CellConstants.CellStatus = CellConstants.CellStatus.NORMAL,
        val paymentType: String? = null,
        val paymentDetails: String? = null
    )

    /**
     * isEnabled and showGoToActiveRentalButton have no defaults and must always be supplied.
     */
    data class ActionButtonViewState(
        val primaryButtonText: String,
        val primaryButtonState: LoadingState = LoadingState.Default,
        val isEnabled: Boolean,
        val showGoToActiveRentalButton: Boolean
    )
}
