/*
 * Adapts ShopOperations calls to OutstandingOrderDataSource. Each lookup or confirm call forwards
 * to the service, and mapSuccess applies a private mapper to the returned data to build domain
 * models. Only the mobility variant of an outstanding order is mapped: other variants are dropped
 * from lists, and a single lookup yields null for them. Payment builds at most one of the card or
 * Cyrazo inputs, repeats the settle call while the backend answers TRY_AGAIN_LATER, and folds the
 * retry outcome into a PaymentResult. The only state is the injected service.
 */
package no.calvadex.lib.data.outstandingorder

import errorcode.ApiErrorCode
import app.api.models.ApiResponse
import s7.ConfirmCompleteSettlementMutation
import app.graphql.OutstandingOrderQuery
import app.graphql.OutstandingOrdersQuery
import app.order.model.OutstandingOrder
import app.ticket.result.PaymentResult
import orders2.ShopOperations
import no.calvadex.lib.api.operations.type.CardPaymentInput
import no.calvadex.lib.api.operations.type.CyrazoPaymentInput
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.common.mapSuccess
import no.calvadex.lib.data.evehicle.model.Vendor
import no.calvadex.lib.data.ticketV2.model.OrderPaymentMethod
import no.calvadex.lib.data.ticketV2.model.Price
import no.calvadex.lib.data.ticketV2.model.SettlementConfirmation
import no.calvadex.lib.data.ticketV2.model.TicketOld
import no.calvadex.lib.util.retry.RetryResult
import no.calvadex.lib.util.retry.retry
import no.calvadex.lib.util.retry.retryIf

class OutstandingOrderRepository(
    private val outstandingOrderService: ShopOperations,
) : OutstandingOrderDataSource {

    private fun mapConfirmResponse(
        response: ConfirmCompleteSettlementMutation.Data,
    ): SettlementConfirmation {
        // Only the status is carried over from the mutation payload.
        return SettlementConfirmation(response.confirmCompleteSettlement.status)
    }

    private fun mapOutstandingOrder(data: OutstandingOrderQuery.Data): OutstandingOrder? {
        // Yields null both when no order is returned and when it is not the mobility variant, so
        // callers cannot tell these two cases apart.
        return data.outstandingOrder?.onOutstandingOrderMobility?.let {
            OutstandingOrder(
                orderId = it.orderId,
                price = Price.fromApiModel(it.price.priceFragmentV2),
                sortableDate = it.sortableDate.toLocalDateTime(),
                startedAt = it.startedAt.toLocalDateTime(),
                vendor = Vendor.fromApiType(it.vendor),
            )
        }
    }

    private fun mapOutstandingOrders(
        data: OutstandingOrdersQuery.Data,
    ): List<OutstandingOrder> {
        // Non-mobility entries are skipped, and the remaining orders keep the server's order.
        return data.outstandingOrders
            .mapNotNull { it.onOutstandingOrderMobility }
            .mapNotNull { order ->
                OutstandingOrder(
                    orderId = order.orderId,
                    price = Price.fromApiModel(order.price.priceFragmentV2),
                    sortableDate = order.sortableDate.toLocalDateTime(),
                    startedAt = order.startedAt.toLocalDateTime(),
                    vendor = Vendor.fromApiType(order.vendor),
                )
            }
    }

    /**
     * True only for an error result coded TRY_AGAIN_LATER. Any success, or an error with another
     * code, ends the retry loop.
     */
    private fun isTryAgainLater(response: ApiResponse<*>): Boolean =
        response is ApiResponse.ErrorResult && response.errorCodeValue == ApiErrorCode.TRY_AGAIN_LATER

    override suspend fun getOutstandingOrder(orderId: String): Outcome<OutstandingOrder?> {
        // A Success holding null means no mobility order was found for this id, not that the call
        // failed.
        val response = outstandingOrderService.getOutstandingOrder(orderId)!!

        return response.mapSuccess { mapOutstandingOrder(it) }
    }

    /**
     * The outstanding orders read here are the mobility variant only, which carries no ticket: a
     * found order gives an error naming it, a failed lookup passes its error on.
     */
    override suspend fun getOrderTicket(orderId: String): Outcome<TicketOld> =
        when (val order = getOutstandingOrder(orderId)) {
            is Outcome.Error -> Outcome.Error(order.errorMessage, order.errorTitle, order.errorMessageKey, order.errorTitleKey, order.errorCode)
            is Outcome.Success -> Outcome.Error("Order $orderId has no ticket")
        }

    override suspend fun getOutstandingOrders(): Outcome<List<OutstandingOrder>> {
        // An empty list from the service stays an empty list.
        val response = outstandingOrderService.getOutstandingOrders()!!

        return response.mapSuccess { mapOutstandingOrders(it) }
    }

    override suspend fun confirmCompleteSettlement(
        orderId: String,
    ): Outcome<SettlementConfirmation> {
        // The mutation data is reduced by mapConfirmResponse.
        return outstandingOrderService.confirmCompleteSettlement(orderId)!!
            .mapSuccess(::mapConfirmResponse)
    }

    /**
     * Failure falls back to a fixed message when it carries none, and Exhausted always gets its
     * own fixed message.
     */
    override suspend fun payOutstandingOrder(
        orderId: String,
        orderPaymentMethod: OrderPaymentMethod,
    ): PaymentResult {
        // Retries while the backend answers TRY_AGAIN_LATER
        return retry(
            condition = retryIf(::isTryAgainLater)
        ) {
            // The call is re-issued with the same inputs on each attempt. A card method fills only
            // the card input and a Cyrazo method only the Cyrazo input. Any other
            // OrderPaymentMethod sends both as null.
            outstandingOrderService.settleOutstandingOrder(
                orderId,
                (orderPaymentMethod as? OrderPaymentMethod.CardPayment)
                    ?.let { paymentMethod ->
                        CardPaymentInput(
                            paymentCardId = paymentMethod.card.id
                        )
                    },
                (orderPaymentMethod as? OrderPaymentMethod.Cyrazo)
                    ?.let { paymentMethod ->
                        CyrazoPaymentInput(
                            redirectUrl = paymentMethod.redirectUrl
                        )
                    },
            )!!
        }.let { result ->
            when (result) {
                is RetryResult.Success -> when (result.result) {
                    is ApiResponse.RetryContext -> {
                        // The settle payload of the final response decides the payment result.
                        PaymentResult.mapPaymentOrderModel(result.result.data.settleOutstandingOrder)
                    }

                    is ApiResponse.ErrorResult -> {
                        // An error result that ends the loop is reported with the server's message
                        // and is not retried further.
                        PaymentResult.Error(result.result.errorMessageValue)
                    }
                }

                is RetryResult.Failure -> PaymentResult.Error(
                    result.errorMessage ?: "Failed to create order"
                )

                is RetryResult.Exhausted -> PaymentResult.Error("Ran out of attempts to create order")
            }
        }
    }
}
