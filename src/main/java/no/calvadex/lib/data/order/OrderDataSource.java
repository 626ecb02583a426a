/*
 * Suspend order operations: createOrder takes a payment method and a list of delivery ids and
 * yields a PaymentResult directly, while confirmCompleteOrder takes an order id and yields a
 * ConfirmedOrder wrapped in an Outcome.
 */
package no.calvadex.lib.data.order;

import app.ticket.result.PaymentResult;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

import no.calvadex.lib.data.common.Outcome;
import no.calvadex.lib.data.ticketV2.model.OrderPaymentMethod;
import no.calvadex.lib.data.ticketV2.model.ConfirmedOrder;

public interface OrderDataSource {
   @NotNull
   Object confirmCompleteOrder(@NotNull String orderId, @NotNull Continuation<? super Outcome<ConfirmedOrder>> continuation);

   @NotNull
   Object createOrder(@NotNull OrderPaymentMethod paymentMethod, @NotNull List<String> deliveryIds, @NotNull Continuation<? super PaymentResult> continuation);
}
