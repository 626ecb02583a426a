/*
 * Tracks whether Cyrazo is enabled for each PaymentFlow: setEnabled writes the state,
 * observeEnabled and isFlowEnabled read it, and refreshFlows, getPaymentFlows and clearCyrazo act
 * on the flows as a whole.
 */
package no.calvadex.lib.data.payment;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import no.calvadex.lib.data.payment.model.PaymentFlow;

public interface CyrazoDataSource {
   @Nullable
   Object setEnabled(@NotNull PaymentFlow paymentFlow, @NotNull Continuation<? super Unit> continuation);

   @NotNull
   Flow<Boolean> observeEnabled(@NotNull PaymentFlow paymentFlow);

   @Nullable
   Object refreshFlows(@NotNull Continuation<? super Unit> continuation);

   @Nullable
   Object isFlowEnabled(@NotNull PaymentFlow paymentFlow, @NotNull Continuation<? super Boolean> continuation);

   @Nullable
   Object getPaymentFlows(@NotNull Continuation<? super List<? extends PaymentFlow>> continuation);

   @Nullable
   Object clearCyrazo(@NotNull Continuation<? super Unit> continuation);

   /**
    * isCyrazoNotSupported is the only method here that is not a suspend function, so it can be
    * called outside a coroutine.
    */
   boolean isCyrazoNotSupported(@NotNull PaymentFlow paymentFlow);
}
