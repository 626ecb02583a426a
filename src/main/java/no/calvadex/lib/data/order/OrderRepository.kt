/*
 * Implements OrderDataSource on top of RemoteOperations. confirmCompleteOrder turns a successful
 * completion response into a ConfirmedOrder that holds only the order id. createOrder builds the
 * payment input from the payment method and sends the request through retry, using TRY_AGAIN_LATER
 * answers as the retry condition. It then folds the retry outcome and the API response into a
 * single PaymentResult.
 */
package no.calvadex.lib.data.order

import errorcode.ApiErrorCode
import app.api.models.ApiResponse
import app.graphql.CompleteOrderV3Mutation
import app.graphql.CreateOrderV3Mutation
import app.ticket.result.PaymentResult
import orders.RemoteOperations
import no.calvadex.lib.api.operations.type.CardPaymentInput
import no.calvadex.lib.api.operations.type.CyrazoPaymentInput
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.common.mapSuccess
import no.calvadex.lib.data.ticketV2.model.ConfirmedOrder
import no.calvadex.lib.data.ticketV2.model.OrderPaymentMethod
import no.calvadex.lib.util.retry.RetryResult
import no.calvadex.lib.util.retry.retry
import no.calvadex.lib.util.retry.retryIf

class OrderRepository(
    val orderService: RemoteOperations,
) : OrderDataSource {

    private fun mapResponse(response: CompleteOrderV3Mutation.Data): ConfirmedOrder {
        return ConfirmedOrder(response.confirmCompleteOrder_v3.orderId)
    }

    /**
     * Serves as the retry decision: true only for an ApiResponse.ErrorResult whose code is
     * TRY_AGAIN_LATER.
     */
    private fun isTryAgainLater(response: ApiResponse<*>): Boolean =
        (response as? ApiResponse.ErrorResult)?.errorCodeValue == ApiErrorCode.TRY_AGAIN_LATER

    override suspend fun confirmCompleteOrder(orderId: String): Outcome<ConfirmedOrder> {
        return orderService.completeOrder(orderId).mapSuccess(::mapResponse)
    }

    override suspend fun createOrder(paymentMethod: OrderPaymentMethod, deliveryIds: List<String>): PaymentResult {
        // Payment inputs are built inside the block, so each attempt sends at most one of card or
        // Cyrazo input and leaves the other null. Any other payment method sends both as null.
        val response = retry<ApiResponse<CreateOrderV3Mutation.Data>> ( condition = retryIf(::isTryAgainLater), action = {
            val paymentCard = when (paymentMethod) {
                is OrderPaymentMethod.CardPayment -> CardPaymentInput(paymentMethod.card.id)
                else -> null
            }
            val cyrazoPayment = when (paymentMethod) {
                is OrderPaymentMethod.Cyrazo -> CyrazoPaymentInput(paymentMethod.redirectUrl)
                else -> null
            }
            orderService.createOrder(deliveryIds, paymentCard, cyrazoPayment)
        })
        // A Failure uses its own message, or a fixed fallback when that message is null. Exhausted
        // always gets a fixed message.
        return when (response) {
            is RetryResult.Success -> {
                // An ErrorResult with any code other than TRY_AGAIN_LATER fails the retry
                // condition, so it can arrive here as a Success and becomes PaymentResult.Error
                // with the API's message.
                when(val resultValue = response.result) {
                    is ApiResponse.RetryContext -> {
                        // RetryContext carries the mutation data, and
                        // PaymentResult.mapPaymentApiModel converts its createOrder_v3 payload
                        // into the result.
                        val result = PaymentResult.mapPaymentApiModel(resultValue.data.createOrder_v3)
                        result
                    }
                    is ApiResponse.ErrorResult -> PaymentResult.Error(resultValue.errorMessageValue)
                }
            }
            is RetryResult.Failure -> PaymentResult.Error(response.errorMessage ?: "Failed to create order")
            is RetryResult.Exhausted -> PaymentResult.Error("Ran out of attempts to create order")
        }
    }
}
