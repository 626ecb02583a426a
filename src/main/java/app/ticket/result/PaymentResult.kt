/*
 * Models the outcomes of placing or settling an order, and maps the two GraphQL mutation results
 * onto them. Each mapper tests the response's branches in a fixed order and returns the first one
 * that is set. Payment-required fragments are turned into the shared PaymentConfirmation or
 * CyrazoPaymentDetails models through small private converters. The converters come in pairs
 * because each mutation has its own generated fragment types, even though their fields match.
 * Neither mapper ever returns NoPaymentRequired.
 */
package app.ticket.result

import app.graphql.CreateOrderV3Mutation
import app.graphql.SettleOutstandingOrderMutation
import no.calvadex.lib.data.payment.model.PaymentConfirmation
import no.calvadex.lib.data.payment.model.CyrazoPaymentDetails
import no.calvadex.lib.data.ticketV2.model.ConfirmedOrder

sealed class PaymentResult {
    object NoPaymentRequired : PaymentResult()

    data class Success(
        val order: ConfirmedOrder,
    ) : PaymentResult()

    data class RequireAeraPayment(
        val details: PaymentConfirmation.OrderConfirmation,
    ) : PaymentResult()

    data class RequireCyrazoPayment(
        val details: CyrazoPaymentDetails,
    ) : PaymentResult()

    /**
     * Both mappers below always pass a message, so a null errorMessage never comes from them.
     */
    data class Error(val errorMessage: String? = null) : PaymentResult()

    companion object {
        /**
         * Copies only the order id and payment URL from the create-order Aera fragment; the
         * settle-order variant below does the same for its own generated type.
         */
        private fun toPaymentDetails(aera: CreateOrderV3Mutation.OnPaymentRequiredInformationAera): PaymentConfirmation.OrderConfirmation {
            return PaymentConfirmation.OrderConfirmation(
                orderId = aera.orderId,
                paymentUrl = aera.paymentUrl,
            )
        }

        private fun toPaymentDetailsFromOrder(aera: SettleOutstandingOrderMutation.OnPaymentRequiredInformationAera): PaymentConfirmation.OrderConfirmation {
            return PaymentConfirmation.OrderConfirmation(
                orderId = aera.orderId,
                paymentUrl = aera.paymentUrl,
            )
        }

        /**
         * Same two-field copy as the Aera converters, but into the Cyrazo details model; the
         * create-order and settle-order variants differ only in the input type.
         */
        private fun toCyrazoDetails(cyrazo: CreateOrderV3Mutation.OnPaymentRequiredInformationCyrazo_v2): CyrazoPaymentDetails {
            return CyrazoPaymentDetails(
                orderId = cyrazo.orderId,
                paymentUrl = cyrazo.paymentUrl,
            )
        }

        private fun toCyrazoDetailsFromOrder(cyrazo: SettleOutstandingOrderMutation.OnPaymentRequiredInformationCyrazo_v2): CyrazoPaymentDetails {
            return CyrazoPaymentDetails(
                orderId = cyrazo.orderId,
                paymentUrl = cyrazo.paymentUrl,
            )
        }

        /**
         * Branch order sets priority. A completed order wins even if payment info is also present,
         * then Nets, then Cyrazo, then Aera. If none is set, the result is Error.
         */
        fun mapPaymentApiModel(apiModel: CreateOrderV3Mutation.CreateOrder_v3): PaymentResult {
            when {
                apiModel.onOrder_v3 != null -> {
                    // The !! relies on the null check in this branch's condition just above, so it
                    // cannot throw here.
                    val orderData = ConfirmedOrder(apiModel.onOrder_v3!!.orderId)
                    return Success(orderData)
                }

                // A Nets fragment yields Error rather than a payment request, and because it is
                // tested before Cyrazo and Aera, a response that carries Nets alongside either of
                // them still fails.
                apiModel.onPaymentRequiredInformationNets_v2 != null -> {
                    return Error("Nets is no longer supported")
                }

                apiModel.onPaymentRequiredInformationCyrazo_v2 != null -> {
                    val details = toCyrazoDetails(apiModel.onPaymentRequiredInformationCyrazo_v2!!)
                    return RequireCyrazoPayment(details)
                }

                apiModel.onPaymentRequiredInformationAera != null -> {
                    val details = toPaymentDetails(apiModel.onPaymentRequiredInformationAera!!)
                    return RequireAeraPayment(details)
                }

                else -> return Error("Payment and order information is missing")
            }
        }

        /**
         * Uses the same priority as mapPaymentApiModel, minus the Nets branch. A completed order
         * comes before Cyrazo, and Cyrazo before Aera.
         */
        fun mapPaymentOrderModel(apiModel: SettleOutstandingOrderMutation.SettleOutstandingOrder): PaymentResult {
            // This mutation has no Nets field to test, so a settle response goes straight from the
            // completed-order check to Cyrazo.
            when {
                apiModel.onOrder_v3 != null -> {
                    val orderData = ConfirmedOrder(apiModel.onOrder_v3!!.orderId)
                    return Success(orderData)
                }

                apiModel.onPaymentRequiredInformationCyrazo_v2 != null -> {
                    val details = toCyrazoDetailsFromOrder(apiModel.onPaymentRequiredInformationCyrazo_v2!!)
                    return RequireCyrazoPayment(details)
                }

                apiModel.onPaymentRequiredInformationAera != null -> {
                    val details = toPaymentDetailsFromOrder(apiModel.onPaymentRequiredInformationAera!!)
                    return RequireAeraPayment(details)
                }

                else -> return Error("Payment and order information is missing")
            }
        }
    }
}
