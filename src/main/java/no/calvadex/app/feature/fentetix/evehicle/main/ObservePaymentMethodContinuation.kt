/*
 * Refreshes the payment cell and the primary button after a payment result arrives. It reads the
 * current view state and takes the button text and error styling from the view model and its
 * purchase use case. It then folds the result into the payment method view state and writes both
 * pieces back in one update.
 */
package no.calvadex.app.feature.fentetix.evehicle.main

import kotlinx.coroutines.flow.update
import no.calvadex.app.feature.fentetix.common.usecases.PaymentResultState
import no.calvadex.app.feature.payment.ui.toDisplayName
import no.calvadex.app.feature.payment.ui.toMaskedCardText
import no.renbeto.ds.view.cells.CellConstants.CellStatus

internal class ObservePaymentMethodContinuation(
    private val vm: EVehicleViewModel,
) {
    suspend operator fun invoke(paymentState: PaymentResultState) {
        val initialViewState = vm.viewState.value
        val primaryButtonText = vm.getPrimaryButtonTextOf()

        val actionButtons =
            initialViewState.actionButtons.copy(
                primaryButtonText = primaryButtonText,
            )

        // The use case's error flag drives both the cell style and isErrorState, so the two always
        // agree.
        val paymentCellStyle =
            if (vm.fenteTixPurchaseUseCase.isError) {
                CellStatus.ERROR
            } else {
                CellStatus.NORMAL
            }

        val isErrorState = vm.fenteTixPurchaseUseCase.isError

        // Display name and masked card text exist only for PaymentSuccess; any other state passes
        // null for both.
        val paymentMethod =
            vm.viewState.value.paymentMethod.withPaymentState(
                paymentState = paymentState,
                shouldShowPaymentMethod = vm.shouldShowPaymentMethodOf(),
                paymentCellStyle = paymentCellStyle,
                isErrorState = isErrorState,
                displayName = (paymentState as? PaymentResultState.PaymentSuccess)?.paymentMethod?.toDisplayName(vm.resourceProvider),
                maskedCardText = (paymentState as? PaymentResultState.PaymentSuccess)?.paymentMethod?.toMaskedCardText(),
            )

        vm.viewStateFlow.update {
            it.copy(
                actionButtons = actionButtons,
                paymentMethod = paymentMethod,
            )
        }
    }
}
