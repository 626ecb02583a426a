/*
 * Rebuilds the payment section and action button of the station view state from the view model's
 * payment info and a given payment result. An error in the payment info sets both the error cell
 * style and the button error flag. The method name and masked card text are filled only when the
 * given result is a PaymentSuccess.
 */
package no.calvadex.app.feature.fentetix.pelbetec.ui.main

import kotlinx.coroutines.flow.update
import no.calvadex.app.feature.fentetix.pelbetec.ui.main.PelbeTecStationViewState.PaymentMethodViewState
import no.calvadex.app.feature.fentetix.common.usecases.PaymentResultState
import no.calvadex.app.feature.fentetix.common.usecases.PaymentResultState.PaymentIdle
import no.calvadex.app.feature.fentetix.common.usecases.PaymentResultState.PaymentSuccess
import no.calvadex.app.feature.payment.ui.toDisplayName
import no.calvadex.app.feature.payment.ui.toMaskedCardText
import no.renbeto.ds.view.cells.CellConstants.CellStatus

private class PaymentMethodsUpdateContinuation(
    private val viewModel: PelbeTecStationViewModel,
) {
    suspend fun run(paymentState: PaymentResultState) {
        val paymentInfo = viewModel.paymentInfo
        val paymentCellStyle =
            if (paymentInfo.isError()) {
                CellStatus.ERROR
            } else {
                CellStatus.NORMAL
            }
        val showError = paymentInfo.isError()
        val paymentMethodState = paymentInfo.paymentState()
        val shouldEnable = viewModel.checkPaymentEnabled()
        // The card name and masked text come from the paymentState argument, while the shown state
        // and button checks come from viewModel.paymentInfo, so the two can differ.
        val paymentMethodViewState =
            PaymentMethodViewState(
                paymentState = paymentMethodState,
                allowPaymentButton = shouldEnable,
                isButtonError = showError,
                paymentTextStatus = paymentCellStyle,
                paymentType =
                    (paymentState as? PaymentSuccess)
                        ?.paymentMethod
                        ?.toDisplayName(viewModel.resourceProvider),
                paymentDetails =
                    (paymentState as? PaymentSuccess)
                        ?.paymentMethod
                        ?.toMaskedCardText(),
            )
        // The action button stays disabled while payment is idle; otherwise the feature flag for
        // the station's vendor and product type decides.
        val isAllowed =
            when (paymentInfo.paymentState()) {
                is PaymentIdle -> false
                else -> viewModel.featureFlag.isEnabled(viewModel.station.vendor, viewModel.station.rentalProductType)
            }
        val actionButton =
            viewModel.viewState.value.actionButton.copy(
                primaryButtonText = viewModel.fetchPrimaryButtonText(),
                isEnabled = isAllowed,
            )

        // Both fields are replaced in one update, and the rest of the view state is kept as it
        // was.
        viewModel.mutableViewState.update {
            it.copy(
                payment = paymentMethodViewState,
                actionButton = actionButton,
            )
        }
    }
}
