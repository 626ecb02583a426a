/*
 * Holds the immutable state for an electric vehicle screen. One data class bundles header,
 * message, vehicle info, button and payment sub-states with the click, permission and login
 * callbacks the UI invokes. Helper functions derive display values from the stored fields. Changes
 * are made by copying a state, never by mutating it.
 */
package no.calvadex.app.feature.fentetix.evehicle.main

import androidx.annotation.DrawableRes
import no.calvadex.app.feature.fentetix.composables.ProgressColor
import ui.message.MessageState
import no.calvadex.app.feature.fentetix.common.usecases.PaymentResultState
import no.calvadex.lib.data.vehiclerental.model.RentalProductType
import no.calvadex.lib.data.vehiclerental.model.VehicleRentalState
import no.renbeto.ds.view.cells.CellConstants.CellStatus
import no.renbeto.ds.view.dialogs.DialogContent

data class EVehicleViewState(
    val header: HeaderViewState,
    val messages: MessagesViewState = MessagesViewState(),
    val vehicleInfo: VehicleInfoViewData = VehicleInfoViewData(),
    val actionButtons: ActionButtonsViewData,
    val paymentMethod: PaymentMethodViewState,
    val rentalState: VehicleRentalState = VehicleRentalState.Unknown,
    val rentalProductType: RentalProductType,
    val isLoading: Boolean = true,
    val dialogState: DialogContent? = null,
    val onHelpCellClick: () -> Unit,
    val onPaymentMethodButtonClick: () -> Unit,
    val onPriceTileClick: () -> Unit,
    val onRangeTileClick: () -> Unit,
    val onPrimaryButtonClick: () -> Unit,
    val onAnimationFinish: () -> Unit,
    val onGoToActiveRental: () -> Unit,
    val onLocationPermission: (Boolean, Boolean) -> Unit,
    val onLoginSuccess: () -> Unit,
) {
    /**
     * True only for Active or Paused; the default Unknown and every other state give false.
     */
    fun isRentalActiveOrPaused() =
        rentalState == VehicleRentalState.Active || rentalState == VehicleRentalState.Paused

    data class HeaderViewState(
        val title: String,
        val subTitle: String,
        @DrawableRes val topIcon: Int,
    )

    data class MessagesViewState(
        val showAutomaticScooterRentalEndingMessage: MessageState? = null,
        val serviceClosedMessage: MessageState? = null,
        val depositMessage: MessageState? = null,
        val ageVerificationMessage: MessageState? = null,
        val zoneType: MessageState? = null,
        val isRentable: MessageState? = null,
        val errorMessage: MessageState? = null,
        val temporarilyClosedMessage: MessageState? = null,
    ) {
        /**
         * Derived from the constructor values, so each copy() recomputes it. For example, a null
         * isRentable with an errorMessage set gives true, and any isRentable message gives false.
         */
        val showErrorMessageOnly: Boolean = isRentable == null && errorMessage != null
    }

    data class VehicleInfoViewData(
        val unlockPrice: String = "",
        val pricePerUnit: String = "",
        val eVehicleRange: Int = 0,
        val powerLevel: Int = 100,
        val showRangeInKm: Boolean = true,
        val calculatedPrice: String = "",
        val isStaticPriceModel: Boolean = false,
        val rentalAvailable: Boolean = false,
    ) {
        /**
         * A range of 5 or less, including zero, is red, and 6 or more is green. The colour is
         * based on eVehicleRange even when showRangeInKm is false.
         */
        fun rangeColor() = if (eVehicleRange <= 5) ProgressColor.RED else ProgressColor.GREEN

        /**
         * Converts a percentage to a fraction, so 45 gives 0.45. Values outside 0..100 are not
         * clamped.
         */
        fun powerLevelFraction() = powerLevel / 100f

        /**
         * Returns an Int in km mode but a String otherwise, so callers must handle both types. It
         * switches on the same flag as rangeOrPowerUnit.
         */
        fun rangeOrPowerValue(): Any = if (showRangeInKm) eVehicleRange else powerLevel.toString()

        fun rangeOrPowerUnit() = if (showRangeInKm) "km" else "%"
    }

    data class ActionButtonsViewData(
        val showActionButtons: Boolean = true,
        val primaryButtonText: String,
        val showGoToActiveRentalButton: Boolean,
        val isPrimaryButtonEnabled: Boolean = true,
    )

    data class PaymentMethodViewState(
        val paymentMethodState: PaymentResultState = PaymentResultState.PaymentIdle,
        val showPaymentMethodButton: Boolean = true,
        val cellStyle: CellStatus = CellStatus.NORMAL,
        val showError: Boolean = false,
        val paymentType: String? = null,
        val paymentDetails: String? = null,
    )
}
