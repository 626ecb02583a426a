/*
 * Contract for working with outstanding orders: fetch one by id or all at once, settle one with an
 * optional card or Cyrazo payment input, and confirm that a settlement is complete. Each method
 * takes a Continuation that receives an ApiResponse wrapping the matching GraphQL Data type, and
 * the method's direct Object return is nullable.
 */
package orders2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

import no.calvadex.lib.api.operations.type.CyrazoPaymentInput;
import no.calvadex.lib.api.operations.type.CardPaymentInput;

import app.api.models.ApiResponse;

import s7.ConfirmCompleteSettlementMutation;
import app.graphql.OutstandingOrderQuery;
import app.graphql.OutstandingOrdersQuery;
import app.graphql.SettleOutstandingOrderMutation;

public interface ShopOperations {

    @Nullable
    Object getOutstandingOrder(@NotNull String orderId, @NotNull Continuation<? super ApiResponse<OutstandingOrderQuery.Data>> continuation);

    /**
     * Takes no filter or id, so any selection of orders comes only from the query itself.
     */
    @Nullable
    Object getOutstandingOrders(@NotNull Continuation<? super ApiResponse<OutstandingOrdersQuery.Data>> continuation);

    /**
     * Only the order id is sent, with no payment input, unlike settleOutstandingOrder.
     */
    @Nullable
    Object confirmCompleteSettlement(@NotNull String orderId, @NotNull Continuation<? super ApiResponse<ConfirmCompleteSettlementMutation.Data>> continuation);

    /**
     * Card and Cyrazo payment inputs are each nullable here; the order is identified by orderId
     * alone.
     */
    @Nullable
    Object settleOutstandingOrder(@NotNull String orderId, @Nullable CardPaymentInput cardPaymentInput, @Nullable CyrazoPaymentInput cyrazoPaymentInput, @NotNull Continuation<? super ApiResponse<SettleOutstandingOrderMutation.Data>> continuation);
}
