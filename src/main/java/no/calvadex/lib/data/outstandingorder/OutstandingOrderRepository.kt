package no.calvadex.lib.data.outstandingorder

import errorcode.ApiErrorCode
import app.api.models.ApiResponse
import app.graphql.ConfirmCompleteSettlementMutation
import app.graphql.OutstandingOrderQuery
import app.graphql.OutstandingOrdersQuery
import order.OutstandingOrder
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
import no.calvadex.lib.util.retry.RetryResult
import no.calvadex.lib.util.retry.retry
import no.calvadex.lib.util.retry.toDecision

/**
 * Turns ShopOperations responses into domain models. Failed responses pass through the Outcome
 * unchanged via mapSuccess.
 */
class OutstandingOrderRepository(
    private val outstandingOrderService: ShopOperations,
) : OutstandingOrderDataSource {

    private fun mapConfirmResponse(
        response: ConfirmCompleteSettlementMutation.Data,
    ): SettlementConfirmation {
        return SettlementConfirmation(response.confirmCompleteSettlementValue.status)
    }

    private fun mapOutstandingOrder(data: OutstandingOrderQuery.Data): OutstandingOrder? {
        // Returns null when the server sends no order or an order that is not the mobility
        // variant.
        return data.outstandingOrder?.onOutstandingOrderMobility?.let {
            OutstandingOrder(
                orderId = it.orderId,
                price = Price.from(it.price.amount),
                sortableDate = it.sortableDate.toLocalDateTime(),
                startedAt = it.startedAt.toLocalDateTime(),
                vendor = Vendor.from(it.vendor),
            )
        }
    }

    private fun mapOutstandingOrders(
        data: OutstandingOrdersQuery.Data,
    ): List<OutstandingOrder> {
        // Entries that are not the mobility variant are dropped, so the list can be shorter than
        // the server's.
        return data.outstandingOrders
            .mapNotNull { it.onOutstandingOrderMobility }
            .mapNotNull { order ->
                OutstandingOrder(
                    orderId = order.orderId,
                    price = Price.from(order.price.amount),
                    sortableDate = order.sortableDate.toLocalDateTime(),
                    startedAt = order.startedAt.toLocalDateTime(),
                    vendor = Vendor.from(order.vendor),
                )
            }
    }

    /**
     * Only TRY_AGAIN_LATER counts as retryable. Any other error ends the retry loop and is
     * reported as it is.
     */
    private fun isTryAgainLater(response: ApiResponse<*>): Boolean =
        response is ApiResponse.ErrorResult && response.code == ApiErrorCode.TRY_AGAIN_LATER

    override suspend fun getOutstandingOrder(orderId: String): Outcome<OutstandingOrder?> {
        val response = outstandingOrderService.getOutstandingOrder(orderId)

        return response.mapSuccess { mapOutstandingOrder(it) }
    }

    override suspend fun getOutstandingOrders(): Outcome<List<OutstandingOrder>> {
        val response = outstandingOrderService.getOutstandingOrders()

        return response.mapSuccess { mapOutstandingOrders(it) }
    }

    override suspend fun confirmCompleteSettlement(
        orderId: String,
    ): Outcome<SettlementConfirmation> {
        return outstandingOrderService.confirmCompleteSettlement(orderId = orderId)
            .mapSuccess(::mapConfirmResponse)
    }

    override suspend fun settleOutstandingOrder(
        orderId: String,
        orderPaymentMethod: OrderPaymentMethod,
    ): PaymentResult {
        // Retries while the backend answers TRY_AGAIN_LATER
        return retry(
            decide = toDecision(::isTryAgainLater)
        ) {
            // The casts set at most one payment input. Any other payment method type sends both
            // inputs as null.
            outstandingOrderService.settleOutstandingOrder(
                orderId = orderId,
                cardPayment = (orderPaymentMethod as? OrderPaymentMethod.CardPaymentMethod)
                    ?.let { paymentMethod ->
                        CardPaymentInput(
                            cardId = paymentMethod.paymentCard.id
                        )
                    },
                cyrazoPayment = (orderPaymentMethod as? OrderPaymentMethod.PurchaseCyrazoPayment)
                    ?.let { paymentMethod ->
                        CyrazoPaymentInput(
                            redirectUrl = paymentMethod.redirectUrl
                        )
                    },
            )
        }.let { result ->
            when (result) {
                is RetryResult.Success -> when (result.result) {
                    is ApiResponse.RetryContext -> {
                        PaymentResult.mapper.map(result.result.data.settleOutstandingOrder)
                    }

                    is ApiResponse.ErrorResult -> {
                        // A Success can still hold an error, because non-retryable errors stop the
                        // loop. The backend message is passed on unchanged.
                        PaymentResult.Error(result.result.message)
                    }
                }

                is RetryResult.Failure -> PaymentResult.Error(
                    result.readErrorMessage() ?: "Failed to create order"
                )

                is RetryResult.Exhausted -> PaymentResult.Error("Ran out of attempts to create order")
            }
        }
    }
}
