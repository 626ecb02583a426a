/*
 * Suspend operations on outstanding orders: list them or fetch one by id, fetch an order's
 * TicketOld, pay it with an OrderPaymentMethod, and confirm the settlement. Every call except
 * payOutstandingOrder wraps its result in an Outcome; the payment call returns a PaymentResult
 * instead.
 */
package no.calvadex.lib.data.outstandingorder;

import app.ticket.result.PaymentResult;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

import no.calvadex.lib.data.common.Outcome;
import no.calvadex.lib.data.ticketV2.model.OrderPaymentMethod;
import no.calvadex.lib.data.ticketV2.model.SettlementConfirmation;
import no.calvadex.lib.data.ticketV2.model.TicketOld;

import app.order.model.OutstandingOrder;

public interface OutstandingOrderDataSource {
    @Nullable
    Object getOutstandingOrders(@NotNull Continuation<? super Outcome<? extends List<OutstandingOrder>>> continuation);

    @Nullable
    Object getOutstandingOrder(@NotNull String orderId, @NotNull Continuation<? super Outcome<OutstandingOrder>> continuation);

    @Nullable
    Object getOrderTicket(@NotNull String orderId, @NotNull Continuation<? super Outcome<TicketOld>> continuation);

    @Nullable
    Object confirmCompleteSettlement(@NotNull String orderId, @NotNull Continuation<? super Outcome<SettlementConfirmation>> continuation);

    @Nullable
    Object payOutstandingOrder(@NotNull String orderId, @NotNull OrderPaymentMethod orderPaymentMethod, @NotNull Continuation<? super PaymentResult> continuation);
}
