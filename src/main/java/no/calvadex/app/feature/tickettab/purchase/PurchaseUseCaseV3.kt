package no.calvadex.app.feature.tickettab.purchase

import java.util.ConcurrentModificationException
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import kotlinx.coroutines.sync.Mutex
import no.calvadex.app.feature.payment.ui.PaymentMethod
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.order.OrderDataSource
import no.calvadex.lib.data.ticketV2.TicketRepository2
import no.calvadex.lib.data.ticketV2.awaitTicketDefault
import no.calvadex.lib.data.ticketV2.model.OrderPaymentMethod
import no.calvadex.lib.util.retry.RetryResult
import app.ticket.result.PaymentResult
import app.ticket.result.TicketResult

/**
 * Attempts to acquire the lock immediately and runs [action] while holding it.
 *
 * @throws ConcurrentModificationException if the mutex is already locked.
 */
internal inline fun <T> Mutex.withOpenLock(owner: Any? = null, action: () -> T): T {
    // tryLock never suspends, so a held lock makes this throw at once rather than queue the
    // caller.
    if (tryLock(owner)) {
        try {
            // Because the function is inline, action may call suspend functions when used from a
            // coroutine, keeping the lock across suspension points.
            return action()
        } finally {
            // Runs on normal return, exception or cancellation, so a failed purchase never leaves
            // the mutex locked.
            unlock(owner)
        }
    }
    throw ConcurrentModificationException("Attempted to open locked mutex")
}

/**
 * A use case for processing ticket purchases from the user.
 *
 * Uses a mutex to ensure the use case works on a single purchase at a time.
 *
 * @property ticketDataSource The ticket data source repository used for ticket operations.
 * @property orderDataSource The order data source used to create and retrieve orders.
 *
 * @see OrderDataSource
 * @see TicketRepository2
 * @see withOpenLock
 */
@OptIn(ExperimentalUuidApi::class)
internal class PurchaseUseCaseV3(
    private val ticketDataSource: TicketRepository2,
    private val orderDataSource: OrderDataSource,
) {
    private val mutex = Mutex()
    var uuid = Uuid.random()
        private set

    /**
     * A snapshot only; the lock can be taken right after reading, so a false value does not
     * guarantee that purchase will get it.
     */
    val isMutexLocked: Boolean get() = mutex.isLocked

    /**
     * Awaits the tickets of a delivery and maps the retry result to a purchase state.
     *
     * @param delivery The delivery to await tickets for.
     *
     * @return An [Outcome] with a [PurchaseState] for ready tickets or a timeout, or an error.
     */
    private suspend fun awaitSuccessfulOrder(delivery: String): Outcome<PurchaseState> = when (val result = ticketDataSource.awaitTicketDefault(delivery)) {
        is RetryResult.Failure -> Outcome.Error(result.errorMessage)

        is RetryResult.Success -> Outcome.Success(
            PurchaseState.TicketsReady(result.result)
        )

        // Running out of retries is not an error; callers get a success carrying
        // TimeoutWaitingForTickets.
        RetryResult.Exhausted -> Outcome.Success(
            PurchaseState.TimeoutWaitingForTickets
        )
    }

    /**
     * Creates an order with the given delivery ID and payment method.
     *
     * Based on the result of the order creation, it either returns the purchase result
     * or awaits the tickets of the delivery.
     *
     * @param delivery The identifier of the delivery to order.
     * @param paymentMethod The payment method to be used for the order.
     *
     * @return A [PurchaseResult2] representing the result of the purchase.
     *
     * @see PaymentResult
     * @see OrderDataSource
     */
    private suspend fun createOrder(
        delivery: String,
        paymentMethod: PaymentMethod,
    ): PurchaseResult2 {
        val orderPaymentMethod = when (paymentMethod) {
            is PaymentMethod.CyrazoPayment -> OrderPaymentMethod.Cyrazo()
            is PaymentMethod.CardPayment -> OrderPaymentMethod.CardPayment(paymentMethod.card)
        }
        // Each order covers exactly one delivery.
        val order = orderDataSource.createOrder(orderPaymentMethod, listOf(delivery))

        return when (order) {
            is PaymentResult.Error -> {
                PurchaseResult2.Error(
                    error = order.errorMessage
                )
            }

            is PaymentResult.NoPaymentRequired -> PurchaseResult2.Error(error = null)

            is PaymentResult.RequireAeraPayment -> {
                // Keeps the delivery so confirmPurchase can await its tickets once the payment is
                // confirmed.
                PurchaseResult2.ConfirmationRequired(
                    delivery = delivery,
                    orderId = order.details.orderId,
                    confirmationDetails = PurchaseConfirmation.AeraConfirmation(
                        webViewUrl = order.details.paymentUrl,
                    ),
                )
            }

            is PaymentResult.RequireCyrazoPayment -> {
                PurchaseResult2.ConfirmationRequired(
                    delivery = delivery,
                    orderId = order.details.orderId,
                    confirmationDetails = PurchaseConfirmation.CyrazoConfirmation(
                        cyrazoUri = order.details.paymentUrl,
                    ),
                )
            }

            is PaymentResult.Success -> {
                // This is the only place uuid changes after construction: once per order paid
                // without confirmation, before waiting for its tickets.
                uuid = Uuid.random()
                when (val outcome = awaitSuccessfulOrder(delivery)) {
                    is Outcome.Error -> PurchaseResult2.Error(
                        error = outcome.errorMessage,
                    )

                    is Outcome.Success -> PurchaseResult2.Success(
                        state = outcome.data,
                    )
                }
            }
        }
    }

    /**
     * Confirms a ticket purchase and retrieves the result of the operation.
     *
     * @param confirmation The purchase confirmation data containing the order ID and delivery ID.
     *
     * @return An [Outcome] with the [PurchaseState] after the purchase confirmation.
     *
     * @see OrderDataSource
     * @see awaitTicket
     */
    suspend fun confirmPurchase(confirmation: PurchaseResult2.ConfirmationRequired): Outcome<PurchaseState> {
        // Not guarded by the mutex, so it can run while another purchase holds the lock.
        return when (val outcome = orderDataSource.confirmCompleteOrder(confirmation.orderId)) {
            is Outcome.Error -> return Outcome.Error(outcome.errorMessage)

            is Outcome.Success -> awaitSuccessfulOrder(confirmation.delivery)
        }
    }

    /**
     * Handles a purchase process associated with a specific offer.
     * In case there is no [paymentMethod] it returns an error.
     *
     * @param offerId The unique identifier of the offer to be purchased.
     *
     * @return A [PurchaseResult2] representing the outcome of the purchase operation.
     *
     * @see getTicketSummary
     * @see TicketResult
     * @see createOrder
     */
    suspend fun purchase(
        offerId: String,
        paymentMethod: PaymentMethod?,
    ): PurchaseResult2 {
        // Checked before locking, so a missing payment method neither takes the lock nor throws.
        if (paymentMethod == null) {
            return PurchaseResult2.Error(
                error = "No payment method present"
            )
        }

        // A concurrent call fails with ConcurrentModificationException instead of waiting. The
        // lock is held across the summary lookup, order creation and, for a direct payment, the
        // whole wait for tickets; confirmPurchase runs outside it.
        return mutex.withOpenLock {
            when (val ticketResult = ticketDataSource.getTicketSummary(offerId)) {
                is TicketResult.Error -> {
                    PurchaseResult2.Error(error = ticketResult.errorMessage)
                }

                is TicketResult.Problem -> {
                    PurchaseResult2.Problem(problem = ticketResult.problem)
                }

                is TicketResult.Success -> {
                    // The ticketId from the summary is used as the delivery identifier for the
                    // order.
                    createOrder(
                        delivery = ticketResult.ticketId,
                        paymentMethod = paymentMethod,
                    )
                }
            }
        }
    }
}
