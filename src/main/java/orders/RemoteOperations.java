package orders;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

import no.calvadex.lib.api.operations.type.CyrazoPaymentInput;
import no.calvadex.lib.api.operations.type.CardPaymentInput;

import app.api.models.ApiResponse;

import app.graphql.CompleteOrderV3Mutation;
import app.graphql.CreateOrderV3Mutation;

/**
 * Suspend-style methods: the result arrives through the Continuation.
 */
public interface RemoteOperations {

    @NotNull
    Object completeOrder(@NotNull String orderId, @NotNull Continuation<? super ApiResponse<CompleteOrderV3Mutation.Data>> continuation);

    /**
     * Card and Cyrazo payment inputs are each nullable in this signature.
     */
    @NotNull
    Object createOrder(@NotNull List<String> ids, @Nullable CardPaymentInput cardPaymentInput, @Nullable CyrazoPaymentInput cyrazoPaymentInput, @NotNull Continuation<? super ApiResponse<CreateOrderV3Mutation.Data>> continuation);
}
