/*
 * Turns each finished payment-method load into changes to the trip screen's state on the given
 * view model. A result that is Done is unwrapped and checked against today's date. It is then
 * mapped to a sticky footer button, a message list and a payment section that shows the price
 * passed in. All of this is written in one update of uiState. Results that are not Done leave the
 * state as it was.
 */
package no.calvadex.app.feature.travel.drt.trip

import java.time.LocalDate
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import no.calvadex.app.R
import no.calvadex.app.common.extensions.getCurrencyString
import no.calvadex.app.common.extensions.nowIn
import no.calvadex.app.feature.payment.ui.PaymentMethod
import no.calvadex.app.feature.payment.ui.isValidOn
import no.calvadex.app.feature.payment.ui.toDisplayName
import no.calvadex.app.feature.payment.ui.toMaskedCardText
import no.calvadex.app.feature.payment.ui.toPaymentMethodType
import no.calvadex.lib.data.ticketV2.model.Price
import no.renbeto.ds.view.cells.CellConstants
import app.result.LoadResult

internal class PaymentStateCollector(
    private val viewModel: DemandResponseTransportViewModel,
    private val price: Price
) : FlowCollector<LoadResult<PaymentMethod>> {
    override suspend fun emit(value: LoadResult<PaymentMethod>) {
        collectPaymentState(value)
    }

    private suspend fun collectPaymentState(result: LoadResult<PaymentMethod>) {
        // Any result that is not Done is dropped here, so the screen keeps its previous payment
        // state.
        if (result !is LoadResult.Done) return

        val paymentMethod = result.unwrap()
        // A null method counts as not valid. The check uses the device's current date rather than
        // viewModel.clock.
        val isValid = paymentMethod?.isValidOn(LocalDate.now()) == true
        val maskedCardText = paymentMethod?.toMaskedCardText()
        val resources = viewModel.resources
        // update may run this lambda again if uiState changes at the same time, so the lambda only
        // builds values and sends nothing.
        viewModel.uiState.update { currentState ->
            val newStickyButton =
                if (paymentMethod == null || isValid) {
                    DemandResponseTransportViewState.StickyFooterButton(
                        text =
                            viewModel.resources.getString(
                                if (isValid) {
                                    R.string.change_payment_method
                                } else {
                                    R.string.add_payment_method
                                }
                            ),
                        onClick = { viewModel.sendViewEffect(TripAction.AddPaymentMethod) }
                    )
                } else if (viewModel.currentTrip.status.isFinished()) {
                    viewModel.cancelAction
                } else if (viewModel.initialTrip.departureTime?.isBefore(nowIn(viewModel.clock)) != true) {
                    // No departure time, or departure not yet passed
                    viewModel.primaryAction
                } else {
                    viewModel.cancelAction
                }

            val newMessages =
                if (isValid) {
                    // Adding or subtracting the same rows keeps the messages in step with
                    // validity. List minus drops every copy of each matching row.
                    currentState.messages + viewModel.rowFactoryFor.getRows()
                } else {
                    currentState.messages - viewModel.rowFactoryFor.getRows()
                }

            val newPriceSection =
                DemandResponseTransportViewState.PaymentState(
                    price = price.getCurrencyString(resources),
                    paymentMethod =
                        paymentMethod?.let {
                            DemandResponseTransportViewState.PaymentState.PaymentMethodState(
                                name = paymentMethod.toDisplayName(resources),
                                description = maskedCardText,
                                isExpired = isValid,
                                cellType = paymentMethod.toPaymentMethodType(),
                                action = CellConstants.CellAction.EDIT,
                                modalTitle = resources.getString(R.string.change_payment_method)
                            )
                        }
                )

            // copy keeps every state field not named here.
            currentState.copy(
                lastUsedPaymentMethod = paymentMethod,
                paymentState = newPriceSection,
                stickyFooterButton = newStickyButton,
                messages = newMessages
            )
        }
    }
}
