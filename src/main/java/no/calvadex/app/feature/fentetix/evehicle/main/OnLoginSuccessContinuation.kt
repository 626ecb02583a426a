/*
 * After login, rebuilds the payment method view state from the purchase use case's stored payment
 * result, its error flag and the view model's visibility rule. It stores that state as the only
 * change to the view state.
 */
package no.calvadex.app.feature.fentetix.evehicle.main

import kotlinx.coroutines.flow.update
import no.calvadex.app.feature.fentetix.common.usecases.PaymentResultState
import no.calvadex.app.feature.fentetix.evehicle.main.EVehicleViewState.PaymentMethodViewState
import no.renbeto.ds.view.cells.CellConstants.CellStatus

internal class OnLoginSuccessContinuation(
    private val vm: EVehicleViewModel,
) {
    // The emitted state is ignored; the use case's current payment result is used instead
    @Suppress("UNUSED_PARAMETER")
    suspend operator fun invoke(paymentState: PaymentResultState) {
        val paymentCellStyle =
            if (vm.fenteTixPurchaseUseCase.isError) {
                CellStatus.ERROR
            } else {
                CellStatus.NORMAL
            }

        val isErrorState = vm.fenteTixPurchaseUseCase.isError

        // Built from scratch rather than copied, so nothing that is not passed here is kept from
        // the previous payment method state.
        val paymentMethod =
            PaymentMethodViewState(
                paymentResultState = vm.fenteTixPurchaseUseCase.paymentResult,
                shouldShowPaymentMethod = vm.shouldShowPaymentMethodOf(),
                paymentCellStyle = paymentCellStyle,
                isErrorState = isErrorState,
            )

        vm.viewStateFlow.update {
            it.copy(
                paymentMethod = paymentMethod,
            )
        }
    }
}
