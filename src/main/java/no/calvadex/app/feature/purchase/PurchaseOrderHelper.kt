/*
 * Runs a ticket purchase in two calls. orderTicket creates a ticket order to get delivery ids and
 * a price, then places a payment order for those ids. It keeps the resulting order id as the
 * pending order. confirmCompleteOngoingOrder later completes that pending order on the IO
 * dispatcher and returns it. Both calls share pendingOrder: orderTicket clears it and may set it,
 * and confirm consumes it, so confirm only succeeds after an orderTicket whose result carried an
 * order id.
 */
package no.calvadex.app.feature.purchase

import androidx.annotation.VisibleForTesting
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.order.OrderDataSource
import no.calvadex.lib.data.ticketV2.TicketRepository2
import no.calvadex.lib.data.ticketV2.model.OngoingPurchase
import no.calvadex.lib.data.ticketV2.model.OrderPaymentMethod
import no.calvadex.lib.data.ticketV2.model.Price
import no.calvadex.lib.data.ticketV2.model.TicketOrder
import app.ticket.result.PaymentResult
import timber.log.Timber

class PurchaseOrderHelper(
    private val ticketDataSource: TicketRepository2,
    private val orderDataSource: OrderDataSource,
) {
    /**
     * Set only by storeOrder and cleared by both public calls; null means there is nothing to
     * complete.
     */
    var pendingOrder: OngoingPurchase? = null
        private set

    // Only results that carry an order id are kept as the pending order.
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    private fun storeOrder(
        paymentResult: PaymentResult,
        deliveryIds: List<String>,
        price: Price,
    ) {
        // Any other PaymentResult type gives null, so pendingOrder stays null after the reset in
        // orderTicket.
        val pendingOrderId = when (paymentResult) {
            is PaymentResult.RequireAeraPayment -> paymentResult.details.orderId
            is PaymentResult.RequireCyrazoPayment -> paymentResult.details.orderId
            is PaymentResult.Success -> paymentResult.order.orderId
            else -> null
        }
        pendingOrderId?.also {
            pendingOrder = OngoingPurchase(
                orderId = it,
                deliverIds = deliveryIds,
                price = price,
            )
        }
    }

    suspend fun confirmCompleteOngoingOrder(): Outcome<OngoingPurchase> {
        Timber.d("confirmCompleteOngoingOrder()")
        // With no pending order this returns an Error that carries no cause.
        val currentPending = pendingOrder ?: return Outcome.Error()
        // The pending order is consumed whether or not completion succeeds.
        pendingOrder = null
        val result = withContext(Dispatchers.IO) {
            orderDataSource.completeOrder(currentPending.orderId)
        }
        // On success a new OngoingPurchase with the same order id, delivery ids and price is
        // returned; an error from the data source is passed through.
        return when (result) {
            is Outcome.Success -> Outcome.Success(
                OngoingPurchase(
                    orderId = currentPending.orderId,
                    deliverIds = currentPending.deliverIds,
                    price = currentPending.price,
                ),
            )

            is Outcome.Error -> Outcome.Error(result.error)
        }
    }

    suspend fun orderTicket(
        orderPaymentMethod: OrderPaymentMethod,
        order: TicketOrder,
    ): PaymentResult {
        Timber.d("orderTicket(orderPaymentMethod = [${orderPaymentMethod::class.java.simpleName}], order)")
        // Cleared first so that a failure further down never leaves an earlier order open for
        // confirmation.
        pendingOrder = null
        // If the ticket order cannot be created, this returns PaymentResult.Error before any
        // payment order is placed.
        val createdDelivery = ticketDataSource.createTicketOrder(order = order).getOrNull()
            ?: return PaymentResult.Error()
        val paymentResult = orderDataSource.placeOrder(
            method = orderPaymentMethod,
            deliveryIds = createdDelivery.deliveryIdList,
        )
        Timber.d("Got order ticket result [${paymentResult::class.java.simpleName}]")
        storeOrder(paymentResult, createdDelivery.deliveryIdList, createdDelivery.priceValue)
        return paymentResult
    }
}
